/*
 * Robolectric tests for LiveBottomGame on its own, set as the content view of a bare Activity. The
 * first test checks how key presses map to EventBus move events, with and without the side camera.
 * The second checks that the countdown, driven by main-looper time, stops at zero and stops when
 * the panel leaves playing. press sends a down and an up to each key, then idles the main looper
 * so everything posted runs before any assertion.
 */
package and.zhima.jiaduobao.live.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.ServerTestBase;
import tv.zenlemex.baselib.message.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveBottomGameTest extends ServerTestBase {

    private LiveBottomGame game;
    /**
     * Filled by the EventBus handler a test registers; JUnit creates a fresh instance, and so a
     * fresh list, for each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(game = new LiveBottomGame(activity));
    }

    private void press(int... ids) {
        for (int id : ids) {
            View key = game.findViewById(id);
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // Idles once after all keys, so events still posted on the looper are in the list before
        // the test compares it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keysMoveOnPressStopOnReleaseAndTurnWithTheSideCamera() {
        EventBus.getInstance().register(new String[]{"moveForward", "moveBackward", "moveLeft", "moveRight", "moveStop"}, e -> events.add(e.name));
        int[] keys = {R.id.iv_live_game_top, R.id.iv_live_game_bottom, R.id.iv_live_game_left, R.id.iv_live_game_right};
        press(keys);
        // With the side camera, the mapping turns: top gives left, bottom gives right, left gives
        // backward and right gives forward. Release still gives moveStop.
        game.setFirstCamera(false);
        press(keys);
        assertEquals(Arrays.asList("moveForward", "moveStop", "moveBackward", "moveStop", "moveLeft", "moveStop", "moveRight", "moveStop",
                "moveLeft", "moveStop", "moveRight", "moveStop", "moveBackward", "moveStop", "moveForward", "moveStop"), events);
    }

    @Test
    public void theCountdownStopsAtZeroAndWhenThePanelLeavesPlaying() {
        // State 2 with 2 seconds. Five seconds of looper time leave the label at "0s", not below
        // it.
        game.setGameState(2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("0s", game.tvLiveGameGoTime.getText().toString());
        game.setGameState(2, 5);
        // Leaving state 2 stops the countdown started with 5. Two more seconds leave "5s", and the
        // playing panel is hidden.
        game.setGameState(4, 0);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("5s", game.tvLiveGameGoTime.getText().toString());
        assertEquals(View.GONE, game.rlLiveBottomGameIng.getVisibility());
    }
}
