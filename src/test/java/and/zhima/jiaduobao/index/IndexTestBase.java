/*
 * Gives UI tests three helpers on top of ServerTestBase. login logs in as demo and stores the
 * result in AppLocalConfig and UserInfoConfig. drag sends a ten-step touch gesture to a view. next
 * waits for the next started Intent and renders it as a short string that tests compare with the
 * expected text.
 */
package and.zhima.jiaduobao.index;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.ServerTestBase;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.activity.WebViewActivity;
import and.zhima.jiaduobao.index.model.WebBundleBean;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;
import and.zhima.jiaduobao.user.UserAccountApi;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import static org.robolectric.Shadows.shadowOf;

/** A login as LoginActivity keeps it, other server data, a finger's drag and the screen opened next. */
public abstract class IndexTestBase extends ServerTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    protected void login() throws Exception {
        UserInfoBean[] user = new UserInfoBean[1];
        // The lambda fills a one-element array because lambdas can capture only effectively final
        // locals; waitFor polls the array while the looper runs.
        UserAccountApi.login(app, "demo", "demo123", (ok, code, msg, data) -> user[0] = (UserInfoBean) data);
        waitFor(() -> user[0] != null);
        AppLocalConfig.getInstance().updateLoginStatus(true);
        UserInfoConfig.getInstance().updateUserInfo(user[0]);
    }

    /** Drags a finger from the view's middle by dy pixels, once the screen has settled. */
    protected static void drag(View view, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each a tenth of dy further than the last. For dy -400 the finger
        // rises 40 px per step and lifts 400 px above its start at 220 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The screen started last, with the page or room it opens. */
    protected static String next() throws Exception {
        Intent[] next = new Intent[1];
        // Running the queue first lets any pending click handler start its screen before polling
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // An Intent with no component, such as an ACTION_VIEW, is shown as its action and data
        // joined by a space.
        if (next[0].getComponent() == null) {
            return next[0].getAction() + " " + next[0].getDataString();
        }
        String name = next[0].getComponent().getClassName();
        WebBundleBean web = (WebBundleBean) next[0].getSerializableExtra(WebViewActivity.EXTRA_WEB_BUNDLE);
        LiveIntentRoomInfoBean room = (LiveIntentRoomInfoBean) next[0].getSerializableExtra("bundle_room_info");
        // Keeps only the simple class name, followed by the page URL or the room id when the
        // Intent carries one, for example "LiveMediaPlayerActivity 1003".
        return name.substring(name.lastIndexOf('.') + 1) + (web != null ? " " + web.url : room != null ? " " + room.liveInfoBean.rid : "");
    }
}
