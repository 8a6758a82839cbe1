/*
 * Callback that list adapters use to report a tap on a row.
 */
package and.zhima.jiaduobao.common.listener;

import android.view.View;

/**
 * Click on a list item: its view, its position and the item it shows.
 */
public interface ItemClickListener {
    void onItemClick(View v, int position, Object tag);
}
