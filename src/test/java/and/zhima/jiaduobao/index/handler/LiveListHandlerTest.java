/*
 * Checks that LiveListHandler.LiveListCallback hands its result to the LiveInfoCallback on the
 * main looper, and only while the handler itself is still reachable. A result sent from a worker
 * thread waits until the main looper is idled. Once the handler has been garbage collected, later
 * callbacks are dropped.
 */
package and.zhima.jiaduobao.index.handler;

import android.os.Looper;

import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import and.zhima.jiaduobao.ServerTestBase;
import and.zhima.jiaduobao.index.callback.LiveInfoCallback;
import and.zhima.jiaduobao.index.model.LiveInfoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveListHandlerTest extends ServerTestBase {

    @Test
    public void resultReachesTargetOnMainThreadAndIsDroppedOnceHandlerIsGone() throws Exception {
        final List<String> got = new ArrayList<>();
        LiveInfoCallback target = new LiveInfoCallback() {
            @Override
            public void showLiveInfo(List<LiveInfoBean> list, String msg) {
                // Records msg followed by whether it ran on the main looper, so "firsttrue" means
                // it was delivered there.
                got.add(msg + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onEvent(Object o) {
            }
        };
        LiveListHandler handler = new LiveListHandler(target);
        final LiveListHandler.LiveListCallback callback = new LiveListHandler.LiveListCallback(handler);
        Thread thread = new Thread(() -> callback.onCallback(false, "", "first", null));
        thread.start();
        thread.join();
        // Nothing arrives until the main looper runs, so delivery is posted, not called directly
        // on the worker thread.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("firsttrue"), got);

        // Once the local is cleared, only this weak reference points at the handler. gc is retried
        // up to 100 times, 10 ms apart, because a single call is not guaranteed to collect it.
        WeakReference<Object> ref = new WeakReference<>(handler);
        handler = null;
        for (int i = 0; i < 100 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(ref.get());
        // The callback outlives its handler, so this late result must not reach the target and got
        // keeps its single entry.
        callback.onCallback(false, "", "late", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
