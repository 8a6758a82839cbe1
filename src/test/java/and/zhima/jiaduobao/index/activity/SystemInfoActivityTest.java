/*
 * Exercises the system message list against a local server whose messages payload is built by
 * messages(). It covers a failed first load with tap-to-retry, paging by pull-up in steps of 20,
 * refresh by pull-down, and the empty state. Failures are forced by pointing NetConfig.HTTP_PORT
 * at a port that was just freed, then restoring the saved port. Each check waits with waitFor
 * because loads complete asynchronously.
 */
package and.zhima.jiaduobao.index.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.index.IndexTestBase;
import and.zhima.jiaduobao.library.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.assertEquals;

public class SystemInfoActivityTest extends IndexTestBase {

    /**
     * Serves count messages in one response, then logs in. Types cycle as (i + 4) % 6, so messages
     * 0, 1 and 2 get types 4, 5 and 0. add_time rises with i, so the last message is the newest.
     */
    private void messages(int count) throws Exception {
        serve(d -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < count; i++) {
                JsonObject message = new JsonObject();
                message.addProperty("type", (i + 4) % 6);
                message.addProperty("add_time", 1717200000000L + i);
                message.addProperty("content", "<b>Message</b> " + i);
                list.add(message);
            }
            d.add("messages", list);
        });
        login();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesRetryAfterErrorAndPageByPulling() throws Exception {
        messages(45);
        int port = NetConfig.HTTP_PORT;
        // Binding port 0 and closing it at once leaves a port number with nothing listening, so
        // every request sent there fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        NetConfig.HTTP_PORT = closed.getLocalPort();
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        TextView tip = info.findViewById(R.id.tv_loading_progress);
        waitFor(() -> info.getString(R.string.a_loading_failed).equals(tip.getText().toString()));

        NetConfig.HTTP_PORT = port;
        ((View) tip.getParent()).performClick();
        PullToRefreshListView pull = info.findViewById(R.id.ptr_info_listview);
        ListView list = pull.getRefreshableView();
        // Only 20 of the 45 messages arrive, which is the page size. The childCount > 2 condition
        // waits until the three rows checked below are laid out.
        waitFor(() -> list.getCount() == 20 && list.isShown() && list.getChildCount() > 2);
        // Newest first: rows 0 to 2 hold messages 44, 43 and 42, whose types by (i + 4) % 6 are 0,
        // 5 and 4, and they are expected to show these three titles in that order.
        int[] titles = {R.string.message_type1, R.string.message_type5, R.string.message_type4};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(info.getString(titles[i]), text(list.getChildAt(i), R.id.tv_system_info_title));
        }
        // The bold tags in the content must not appear in the shown text.
        assertEquals("Message 44", text(list.getChildAt(0), R.id.tv_system_info_content));

        // Selecting the last loaded row puts the list at its bottom, so a negative drag pulls up
        // and asks for the next page.
        list.setSelection(19);
        drag(pull, -300);
        waitFor(() -> list.getCount() == 40);
        // A failed refresh keeps the two pages shown, so the next pull-up asks for the third.
        list.setSelection(0);
        NetConfig.HTTP_PORT = closed.getLocalPort();
        int toasts = ShadowToast.shownToastCount();
        // A pull-down against the closed port. The failure shows only as a new toast, counted
        // against the number shown before the drag.
        drag(pull, 300);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        NetConfig.HTTP_PORT = port;
        list.setSelection(39);
        drag(pull, -300);
        // The third pull-up brings the remaining 5 of the 45.
        waitFor(() -> list.getCount() == 45);
        list.setSelection(0);
        drag(pull, 300);
        // A successful refresh drops the loaded pages and shows only the first 20 again.
        waitFor(() -> list.getCount() == 20);
    }

    @Test
    public void noMessagesShowTheEmptyView() throws Exception {
        messages(0);
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        TextView tip = info.findViewById(R.id.tv_loading_progress);
        // messages(0) serves an empty list, which must switch the tip to the empty-state text.
        waitFor(() -> info.getString(R.string.message_empty_tip).equals(tip.getText().toString()));
    }
}
