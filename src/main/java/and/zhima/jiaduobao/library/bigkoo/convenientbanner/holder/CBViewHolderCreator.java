/*
 * ConvenientBanner casts each returned object to Holder, once per page.
 */
package and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder;

/**
 * Makes the Holder for each banner page.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
