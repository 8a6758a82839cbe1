/*
 * Robolectric tests that drive LiveMediaPlayerActivity against the server run by LiveRoomTestBase.
 * Each test logs in, optionally edits the served data with serve, enters a room and usually waits
 * until the activity's own socket is seated. It then acts through the activity's views or through
 * extra Player clients in the same room. Assertions cover views, dialogs, started intents and
 * EventBus events. Socket frames and HTTP answers arrive on other threads, so every check that
 * depends on them polls with waitFor instead of reading once. Field a holds the current activity,
 * so text, seated and dialog are only meaningful after enter.
 */
package and.zhima.jiaduobao.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.index.activity.ShareDialogActivity;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.live.LiveRoomTestBase;
import and.zhima.jiaduobao.live.model.LiveRecommendBean;
import and.zhima.jiaduobao.live.model.LiveWinBean;
import and.zhima.jiaduobao.live.presenter.LiveRecommendPresenter;
import and.zhima.jiaduobao.live.ui.dialog.GrabResultFailDialog;
import and.zhima.jiaduobao.live.ui.dialog.GrabResultSuccDialog;
import and.zhima.jiaduobao.live.ui.dialog.LiveRecommendDialog;
import and.zhima.jiaduobao.live.ui.dialog.UnderBalanceDialog;
import and.zhima.jiaduobao.live.ui.dialog.WinPrizeRecordDialog;
import cn.efeizao.feizao.net.http.callback.TypedCallback;
import tv.zenlemex.baselib.message.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveMediaPlayerActivityTest extends LiveRoomTestBase {

    /**
     * Set by each test from enter(...).get(); the helpers below read their views from it.
     */
    private LiveMediaPlayerActivity a;

    /**
     * Reads a view's current text by id; it throws ClassCastException if that view is not a
     * TextView.
     */
    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The room's own socket is open and seated on the stand-in. */
    private WebSocket seated() throws Exception {
        waitFor(() -> connections().stream().anyMatch(c -> c.getAttachment() != null));
        // This returns the first connection in iteration order, not necessarily the one matched
        // above. Every test calls it before any Player connects, so only the activity's socket is
        // present then.
        return connections().iterator().next();
    }

    private Dialog dialog(Class<?> type) throws Exception {
        // Only the most recent dialog Robolectric recorded is checked. An older dialog of the
        // wanted type does not satisfy the wait once another dialog has been shown after it.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void enteringShowsTheStatusConnectsWithTheSessionPlaysAndSwitchesCamera() throws Exception {
        login("demo");
        // The guest joins room 1001 before the activity does, so its recorded frames capture the
        // join of the activity's user. Login "demo" gives uid 10001.
        Player guest = new Player("guest", "1001");
        a = enter("1001").get();
        waitFor(() -> guest.frames.toString().contains("\"uid\":\"10001\""));
        assertEquals("4人围观", a.tvLiveTopOnlineNum.getText().toString());
        assertEquals("余额：500", a.tvLiveTopUserBalance.getText().toString());
        // One head is expected: the guest that joined before the activity.
        assertEquals(1, a.hlvPersonList.getAdapter().getCount());
        assertEquals(View.GONE, a.rlLivePlayingLoading.getVisibility());
        // The first click scrolls the video by middleHeight and the second scrolls it back to 0.
        a.ivCamera.performClick();
        // Checked first so that the equality below cannot pass with both values at zero.
        assertTrue(a.middleHeight > 0);
        assertEquals((int) a.middleHeight, a.svLiveVideo.getScrollY());
        a.ivCamera.performClick();
        assertEquals(0, a.svLiveVideo.getScrollY());
    }

    @Test
    public void usersJoiningAndLeavingChangeTheHeadsAndTheCount() throws Exception {
        login("demo");
        a = enter("1001").get();
        // Waiting until the activity is seated ensures the guest's later join is delivered to it.
        seated();
        Player guest = new Player("guest", "1001");
        waitFor(() -> a.hlvPersonList.getAdapter().getCount() == 1);
        assertEquals("4人围观", a.tvLiveTopOnlineNum.getText().toString());
        // A second connection for the same user "guest". After both close, the test expects no
        // heads and the count to drop by one, from 4 to 3.
        Player again = new Player("guest", "1001");
        guest.closeBlocking();
        again.closeBlocking();
        waitFor(() -> a.hlvPersonList.getAdapter().getCount() == 0);
        assertEquals("3人围观", a.tvLiveTopOnlineNum.getText().toString());
    }

    @Test
    public void aPaidGameCountsDownTakesMovesAndGrabAndShowsTheResult() throws Exception {
        // The room has neither a catch share config (type 3) nor a default one (type 0).
        serve(d -> {
            // Index 3 is removed before index 0. The other order would shift the later element
            // down one place, so the wrong config would be removed.
            d.getAsJsonArray("shares").remove(3);
            d.getAsJsonArray("shares").remove(0);
        });
        login("demo");
        a = enter("1001").get();
        seated();
        List<String> events = new CopyOnWriteArrayList<>();
        // Records "cantUse" events posted while no game is running.
        EventBus.getInstance().register(new String[]{"cantUse"}, e -> events.add(e.name));
        View top = a.findViewById(R.id.iv_live_game_top);
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Before a game starts, both the press and the release post "cantUse", giving two events.
        waitFor(() -> events.size() == 2);

        a.findViewById(R.id.rl_live_bottom_game_begin).performClick();
        waitFor(() -> a.rlLiveGameStatusIng.getVisibility() == View.VISIBLE);
        // Starting the game in room 1001 takes 10 from the balance of 500.
        assertEquals("余额：490", a.tvLiveTopUserBalance.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_live_bottom_game_ing).getVisibility());
        assertEquals("30s", text(R.id.tv_live_game_go_time));
        // Advances the main looper's clock by one second so the countdown ticks from 30s to 29s
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("29s", text(R.id.tv_live_game_go_time));

        a.findViewById(R.id.rl_live_game_go).performClick();
        Dialog result = dialog(GrabResultSuccDialog.class);
        assertEquals("Brown bear", ((TextView) result.findViewById(R.id.tv_live_dialog_content)).getText().toString());
        assertEquals(View.GONE, a.rlLiveGameStatusIng.getVisibility());
        // With neither share config present, the share activity is started without any
        // EXTRA_SHARE_INFO.
        result.findViewById(R.id.btn_live_dialog_succ_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        assertNull(share.getSerializableExtra(ShareDialogActivity.EXTRA_SHARE_INFO));
    }

    @Test
    public void aMissedGrabShowsTheFailureWhoseRetryCountdownGivesTheMachineUp() throws Exception {
        // Sets waitSeconds to 2 to keep the failure dialog's retry countdown short.
        serve(d -> d.getAsJsonObject("game").addProperty("waitSeconds", 2));
        login("demo");
        a = enter("1002").get();
        seated();
        List<String> events = new CopyOnWriteArrayList<>();
        EventBus.getInstance().register(new String[]{"onDropOccupyGame"}, e -> events.add(e.name));
        a.findViewById(R.id.rl_live_bottom_game_begin).performClick();
        waitFor(() -> a.rlLiveGameStatusIng.getVisibility() == View.VISIBLE);
        a.findViewById(R.id.rl_live_game_go).performClick();
        Dialog result = dialog(GrabResultFailDialog.class);
        TextView again = result.findViewById(R.id.btn_live_dialog_fail_again);
        // The retry button's label counts down. When it ends, the dialog closes and
        // "onDropOccupyGame" is posted to give up the machine.
        waitFor(() -> "再来一局(1s)".equals(again.getText().toString()));
        waitFor(() -> !result.isShowing() && events.contains("onDropOccupyGame"));
    }

    @Test
    public void aRefusedStartShowsTheUnderBalanceDialogOrTheOtherPlayer() throws Exception {
        // The room has no failure share config (type 4).
        serve(d -> d.getAsJsonArray("shares").remove(4));
        // The guest is refused with the under-balance dialog. It opens again on each start
        // attempt, and both of its buttons are exercised.
        login("guest");
        a = enter("1001").get();
        seated();
        a.findViewById(R.id.rl_live_bottom_game_begin).performClick();
        dialog(UnderBalanceDialog.class).findViewById(R.id.iv_under_balance_close).performClick();
        a.findViewById(R.id.rl_live_bottom_game_begin).performClick();
        dialog(UnderBalanceDialog.class).findViewById(R.id.btn_under_balance_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        // With the type 4 config removed, a ShareBean still arrives, carrying the title asserted
        // here.
        assertEquals("Come and play", ((ShareBean) share.getSerializableExtra(ShareDialogActivity.EXTRA_SHARE_INFO)).shareTitle);

        // The inner post logs in demo, and its result is passed to the outer post that starts a
        // game in room 1001. The machine is now occupied by another player.
        post(NetConfig.START_GAME_PATH, "rid=1001", post(NetConfig.LOGIN_PATH, "account=demo&password=demo123", ""));
        a.findViewById(R.id.rl_live_bottom_game_begin).performClick();
        waitFor(() -> "其他玩家游戏中".equals(text(R.id.tv_live_bottom_game_begin_status)));
        // When the machine is occupied, the start is refused by changing the status text only; no
        // dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherPlayersGameShowsTheBannerAndTheResultAsDanmaku() throws Exception {
        login("guest");
        a = enter("1001").get();
        seated();
        Player demo = new Player("demo", "1001");
        // Demo starts a game in the room the activity has already joined, so the activity sees the
        // start as another player's.
        demo.play("1001");
        waitFor(() -> a.tvLiveGameStatusNicknameIng.getText().toString().equals("Demo player正在游戏中"));
        assertEquals(View.VISIBLE, a.rlLiveGameStatusIng.getVisibility());
        // The user info that onMachineStatus (1) fetches lands before the grab ends the game.
        long settled = System.currentTimeMillis() + 1000;
        // A real-time wait, because no view change marks the moment the fetched user info lands.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("其他玩家游戏中", text(R.id.tv_live_bottom_game_begin_status));
        List<String> danmaku = new CopyOnWriteArrayList<>();
        // Collects each danmaku view's text when it is added. Removals are ignored, so the list
        // keeps every message even after its view leaves.
        a.broadcastDanmuA.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                danmaku.add(((TextView) child).getText().toString());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Demo's grab ends his game. The activity shows the win as danmaku, hides the banner and
        // restores the start status.
        demo.send("{\"cmd\":\"grab\"}");
        waitFor(() -> danmaku.contains("Demo player 抓中了 Brown bear"));
        waitFor(() -> a.rlLiveGameStatusIng.getVisibility() == View.GONE);
        assertEquals("开始游戏", text(R.id.tv_live_bottom_game_begin_status));
    }

    @Test
    public void aRecommendedRoomTappedSwitchesTheRoom() throws Exception {
        Player demo = new Player("demo", "1001");
        // Demo is already playing before the guest enters, so room 1001 is busy when the activity
        // joins.
        demo.play("1001");
        waitFor(() -> demo.frames.toString().contains("initSuccess"));
        login("guest");
        ActivityController<LiveMediaPlayerActivity> room = enter("1001");
        a = room.get();
        // The joiner's onMachineStatus (1) shows the player once his user info is fetched.
        waitFor(() -> a.tvLiveRecomend.getVisibility() == View.VISIBLE
                && a.tvLiveGameStatusNicknameIng.getText().toString().equals("Demo player正在游戏中"));
        assertEquals("其他玩家游戏中", text(R.id.tv_live_bottom_game_begin_status));
        // Joins room 1002 so its frames show the activity's user arriving after the switch.
        Player watcher = new Player("demo", "1002");
        a.tvLiveRecomend.performClick();
        Dialog dialog = dialog(LiveRecommendDialog.class);
        RecyclerView list = dialog.findViewById(R.id.rv_live_recommend_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("共4台娃娃机，2台空闲", ((TextView) dialog.findViewById(R.id.tv_live_recommend_machine_count)).getText().toString());
        // An answer that succeeds without its data leaves the dialog as it is.
        LiveRecommendPresenter presenter = new LiveRecommendPresenter((LiveRecommendDialog) dialog);
        new TypedCallback<>(new LiveRecommendPresenter.LiveRecommendCallback(presenter), LiveRecommendBean.class)
                .onResponse("{\"code\":\"0\",\"msg\":\"ok\"}");
        shadowOf(presenter.getLooper()).idle();
        assertEquals(2, list.getChildCount());
        // Tapping the first item starts an intent. Passing it to newIntent delivers it to the same
        // activity, which then switches to room 1002.
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        room.newIntent(shadowOf(a).getNextStartedActivity());
        assertEquals("1002", a.roomId);
        assertFalse(dialog.isShowing());
        waitFor(() -> watcher.frames.toString().contains("\"uid\":\"10002\""));
        // Room 1002 shows its own price, a count of 2, a free machine, no banner and no recommend
        // button.
        assertEquals("20币/次", text(R.id.tv_live_bottom_game_begin_price));
        assertEquals("2人围观", a.tvLiveTopOnlineNum.getText().toString());
        waitFor(() -> "开始游戏".equals(text(R.id.tv_live_bottom_game_begin_status)));
        assertEquals(View.GONE, a.rlLiveGameStatusIng.getVisibility());
        assertEquals(View.GONE, a.tvLiveRecomend.getVisibility());
    }

    @Test
    public void theHistoryButtonListsTheRoomsWins() throws Exception {
        login("demo");
        a = enter("1001").get();
        a.findViewById(R.id.iv_live_bottom_game_history).performClick();
        ListView list = dialog(WinPrizeRecordDialog.class).findViewById(R.id.lv_live_win_dialog_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The room has one win record, whose nickname is "Guest".
        assertEquals("Guest", ((LiveWinBean) list.getAdapter().getItem(0)).nickname);
    }

    @Test
    public void theSocketReconnectsAfterAnUnexpectedCloseOnlyWhileTheNetworkIsThere() throws Exception {
        login("demo");
        a = enter("1001").get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network and broadcasts the change so the activity's receiver sees it.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The connection is closed from the server side, which is an unexpected close for the
        // activity; it then sets serverBusy.
        seated().close();
        waitFor(() -> connections().isEmpty() && a.serverBusy);
        // The real sleeps let socket threads run on both sides of three seconds of looper time.
        // This gives any reconnect attempt time to reach the server, and none must arrive.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertTrue(connections().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With the network restored and broadcast, the activity reconnects and is seated again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        WebSocket first = seated();
        first.close();
        // Closing again while the network is up must bring exactly one new connection, distinct
        // from the closed one.
        waitFor(() -> connections().size() == 1 && connections().iterator().next() != first);
    }
}
