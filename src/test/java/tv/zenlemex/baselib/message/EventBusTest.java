/*
 * Checks that the event bus gives an event only to listeners registered under its name, runs them
 * on the main looper, and stops after unregister. Posts come from a joined background thread, and
 * Robolectric's main looper is idled before each assertion so that queued deliveries run.
 */
package tv.zenlemex.baselib.message;

import android.os.Looper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import and.zhima.jiaduobao.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventBusTest extends ServerTestBase {

    @Test
    public void postReachesOnlyListenersOfThatNameOnMainThreadAndNoneAfterUnregister() throws Exception {
        final List<String> got = new ArrayList<>();
        MessageListener a = e -> got.add("a " + e.name + (Looper.myLooper() == Looper.getMainLooper()));
        MessageListener b = e -> got.add("b " + e.name + (Looper.myLooper() == Looper.getMainLooper()));
        final EventPublisher bus = EventBus.getInstance();
        String[] aNames = {"onLogin", "onGaming"};
        bus.register(aNames, a);
        bus.register(new String[]{"onLogout"}, b);
        fromSocketThread(bus, "onLogin", "onLogout", "onGrabEnd");
        shadowOf(Looper.getMainLooper()).idle();
        // Sorted because the order between listeners is not asserted. Each entry is listener,
        // event name and whether it ran on the main looper; onGrabEnd has no listener, so it adds
        // nothing.
        Collections.sort(got);
        assertEquals(Arrays.asList("a onLogintrue", "b onLogouttrue"), got);

        got.clear();
        fromSocketThread(bus, "onGaming");
        // The onGaming post has not been delivered yet at this point, so the empty list below also
        // requires that it never reaches a once a is unregistered.
        bus.unregister(aNames, a);
        bus.post(new BusEvent("onLogin", null, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
    }

    private static void fromSocketThread(final EventPublisher bus, final String... names) throws Exception {
        Thread thread = new Thread(() -> {
            for (String name : names) {
                bus.post(new BusEvent(name, null, ""));
            }
        });
        thread.start();
        thread.join();
    }
}
