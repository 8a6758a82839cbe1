/*
 * ConvenientBanner calls createView, then UpdateUI with the page index and item, on a fresh holder
 * for each page.
 */
package and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds its view once, UpdateUI shows the page's data in it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
