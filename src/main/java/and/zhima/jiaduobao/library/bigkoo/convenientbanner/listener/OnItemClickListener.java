/*
 * Receives the tapped page's index into the banner's data list.
 */
package and.zhima.jiaduobao.library.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
