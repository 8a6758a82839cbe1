/*
 * Drives MainActivity end to end against the server. It covers tabs and banners from config, room
 * lists that reload after an error and page on pull, and the sign-in dialog followed by the cards
 * dialog. It also covers upgrade prompts, banner and bottom bar navigation, and broadcast toasts.
 * Most tests first edit the server data with serve, log in, then build the screen with home. home
 * fetches config only when AppNetConfig has none and binds BroadcastMessageService by hand.
 * Results are polled with waitFor because answers come in on other threads and reach the screen
 * through the main looper.
 */
package and.zhima.jiaduobao.index.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.IndexTestBase;
import and.zhima.jiaduobao.index.adapter.FragmentMainAdapter;
import and.zhima.jiaduobao.index.callback.TextCallback;
import and.zhima.jiaduobao.index.handler.ConfigHandler;
import and.zhima.jiaduobao.index.handler.InfoHandler;
import and.zhima.jiaduobao.index.model.http.InfoResultData;
import and.zhima.jiaduobao.index.ui.dialog.SignInDialog;
import and.zhima.jiaduobao.index.ui.dialog.WeekAndMonthCardDialog;
import and.zhima.jiaduobao.service.BroadcastMessageService;
import cn.efeizao.feizao.net.http.callback.TypedCallback;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends IndexTestBase {

    /**
     * A ConfigHandler whose TextCallback ignores its argument; only the handler's effect on
     * AppNetConfig matters here.
     */
    private final ConfigHandler config = new ConfigHandler((TextCallback) page -> { });

    /** Home after the splash's config, with the broadcast service bound as Android binds it. */
    private MainActivity home() throws Exception {
        // Config is fetched at most once per test, so a second home in the same test reuses it.
        if (AppNetConfig.getInstance().cate == null) {
            config();
        }
        // Registers the binder that bindService hands back for this ComponentName, taken from a
        // service created here, so MainActivity's bind gets a connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BroadcastMessageService.class),
                Robolectric.buildService(BroadcastMessageService.class).create().get().onBind(null));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void config() throws Exception {
        IndexApi.getConfig(app, new ConfigHandler.ConfigCallback(config));
        waitFor(() -> AppNetConfig.getInstance().cate != null);
    }

    private static RecyclerView list(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.vp_main_content);
        return ((FragmentMainAdapter) pager.getAdapter()).createFragment(tab).getView().findViewById(R.id.rlv_live_list);
    }

    private static TextView state(RecyclerView list) {
        ViewGroup layout = (ViewGroup) list.getParent();
        // The last child of the list's parent is the state text, shown for an empty list or a
        // failed load as the asserts below read it.
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void homeShowsConfigTabsBannersAndOpensRoomsByStatus() throws Exception {
        // Sets the default tab to 2 and adds a fourth category, Toys, so the test can check both
        // the selected tab and a tab with no rooms.
        serve(d -> {
            JsonObject cate = d.getAsJsonObject("config").getAsJsonObject("cate");
            cate.addProperty("default", 2);
            cate.getAsJsonArray("list").add(JsonParser.parseString("{\"id\":3,\"name\":\"Toys\"}"));
        });
        login();
        MainActivity main = home();
        TabLayout tabs = main.findViewById(R.id.ty_main_tab);
        assertEquals("Toys", tabs.getTabAt(3).getText());
        assertEquals(2, tabs.getSelectedTabPosition());
        RecyclerView figures = list(main, 2);
        View unread = main.findViewById(R.id.iv_main_bottom_info_unread);
        // Waits for three results that load in parallel: two rooms in tab 2, the unread mark, and
        // the empty-state text of the new tab 3.
        waitFor(() -> figures.getAdapter().getItemCount() == 2 && unread.getVisibility() == View.VISIBLE
                && state(list(main, 3)).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.index_live_list_empty), state(list(main, 3)).getText().toString());
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        // An answer that succeeds without its data part leaves the home as it is.
        new TypedCallback<>(new InfoHandler.InfoCallback(new InfoHandler(main)), InfoResultData.class)
                .onResponse("{\"code\":\"0\",\"msg\":\"ok\"}");
        // Runs anything the callback posted before the banner count is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, banners.getAdapter().getCount());

        // Tapping the room at position 1 shows the index_machine_stop_tip toast and starts
        // nothing; tapping position 0 opens room 1003 in LiveMediaPlayerActivity.
        figures.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(main.getString(R.string.index_machine_stop_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        figures.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("LiveMediaPlayerActivity 1003", next());

        // The first back press only shows the exit toast; the second one, below, finishes the
        // activity and calls System.exit(0).
        main.onBackPressed();
        assertEquals(main.getString(R.string.index_exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A SecurityManager that allows everything except exit turns System.exit into an exception
        // the test catches and checks. Removing it in finally restores normal exit for later
        // tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void roomListReloadsAfterErrorAndPagesByPulling() throws Exception {
        // Adds 41 copies of the first room with ids "200" to "2040", giving 45 rooms in all: two
        // full pages of 20 and a third page of 5.
        serve(d -> {
            JsonArray rooms = d.getAsJsonArray("rooms");
            for (int i = 0; i < 41; i++) {
                JsonObject room = rooms.get(0).getAsJsonObject().deepCopy();
                room.addProperty("id", "20" + i);
                rooms.add(room);
            }
        });
        login();
        config();
        int port = NetConfig.HTTP_PORT;
        // A port opened and closed at once has nothing listening on it, so requests to it fail
        // with a connection error.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        NetConfig.HTTP_PORT = closed.getLocalPort();
        MainActivity main = home();
        RecyclerView all = list(main, 0);
        waitFor(() -> state(all).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.a_loading_failed), state(all).getText().toString());

        NetConfig.HTTP_PORT = port;
        // Tapping the failure text loads the first page again.
        state(all).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 20 && state(all).getVisibility() == View.GONE);
        View refresh = main.findViewById(R.id.sry_main_list);
        all.scrollToPosition(19);
        // Two pull-ups at the end of the list while the port is closed; a toast and the header
        // scrolled back to 0 mark the failed load.
        NetConfig.HTTP_PORT = closed.getLocalPort();
        int toasts = ShadowToast.shownToastCount();
        drag(refresh, -400);
        drag(refresh, -400);
        waitFor(() -> ShadowToast.shownToastCount() > toasts && refresh.getScrollY() == 0);
        NetConfig.HTTP_PORT = port;
        // The same pull-up with the server back loads page two, adding 20 rooms.
        drag(refresh, -400);
        waitFor(() -> all.getAdapter().getItemCount() == 40 && refresh.getScrollY() == 0);
        // A failed refresh keeps the two pages shown, so the next pull-up asks for the third.
        all.scrollToPosition(0);
        // Now a pull-down refresh fails, while the 40 rooms stay on screen.
        NetConfig.HTTP_PORT = closed.getLocalPort();
        int failed = ShadowToast.shownToastCount();
        drag(refresh, 400);
        drag(refresh, 400);
        waitFor(() -> ShadowToast.shownToastCount() > failed && refresh.getScrollY() == 0);
        // A short real pause followed by an idle, so nothing from the failed refresh is still
        // queued when the port changes back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        NetConfig.HTTP_PORT = port;
        all.scrollToPosition(39);
        drag(refresh, -400);
        drag(refresh, -400);
        // Page three adds the last 5 rooms for 45 in all, which shows the failed refresh did not
        // reset the page count.
        waitFor(() -> all.getAdapter().getItemCount() == 45 && refresh.getScrollY() == 0);
        all.scrollToPosition(0);
        drag(refresh, 400);
        drag(refresh, 400);
        // A refresh that succeeds replaces the list with the first page of 20 rooms.
        waitFor(() -> all.getAdapter().getItemCount() == 20);
    }

    @Test
    public void signInMarksTheDayAndBalanceThenClosingShowsTheCards() throws Exception {
        login();
        home();
        // With no close time recorded, the sign-in dialog opens by itself on home for the
        // logged-in user.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        Dialog signIn = ShadowDialog.getLatestDialog();
        View button = signIn.findViewById(R.id.btn_signin_dialog_signin);
        button.performClick();
        // The button becomes disabled once the sign-in answer has arrived.
        waitFor(() -> !button.isEnabled());
        // Maps Calendar's DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, to a Monday-first
        // index: Monday (2) gives (2 + 5) % 7 = 0 and Sunday (1) gives 6.
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertTrue(signIn.findViewById(DAYS[day]).isSelected());
        // Rewards are indexed Monday first; for example Sunday, index 6, gives 500 + 50 = 550.
        assertEquals(500 + new int[]{10, 10, 20, 20, 30, 30, 50}[day], UserInfoConfig.getInstance().balance);

        long before = System.currentTimeMillis();
        signIn.findViewById(R.id.iv_signin_dialog_close).performClick();
        // Closing the dialog records the current time as signInCloseTime, and the cards dialog
        // follows.
        assertTrue(AppLocalConfig.getInstance().signInCloseTime >= before);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeekAndMonthCardDialog);
        // Both cards in the unedited server data are listed.
        assertEquals(2, cards());
    }

    private static final int[] DAYS = {R.id.widget_signin_dialog_date_1, R.id.widget_signin_dialog_date_2,
            R.id.widget_signin_dialog_date_3, R.id.widget_signin_dialog_date_4, R.id.widget_signin_dialog_date_5,
            R.id.widget_signin_dialog_date_6, R.id.widget_signin_dialog_date_7};

    private static int cards() {
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_week_month_cards)).getChildCount();
    }

    @Test
    public void signInWaitsForTheNextResetAndOnlyNewerCardsShow() throws Exception {
        login();
        // A close time of now makes home skip the sign-in dialog, so the cards dialog is the only
        // one shown.
        AppLocalConfig.getInstance().updateSignInCloseTime(System.currentTimeMillis());
        home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeekAndMonthCardDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, cards());

        // Edits latest_rebate_date of the second card while the stored close time stays in place.
        // getShownDialogs counts across both homes, so 2 means the second home added exactly one
        // dialog.
        serve(d -> d.getAsJsonArray("cards").get(1).getAsJsonObject().addProperty("latest_rebate_date", "2024-07-03 00:00:00"));
        login();
        home();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals(1, cards());
    }

    @Test
    public void newerVersionAsksToUpgradeForcedOrOptional() throws Exception {
        // Version 1.0.1 with upgrade set to true makes home show a forced prompt whose negative
        // button is hidden.
        serve(d -> {
            d.getAsJsonObject("config").addProperty("version", "1.0.1");
            d.getAsJsonObject("config").addProperty("upgrade", true);
        });
        MainActivity main = home();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.negative).getVisibility());
        forced.findViewById(R.id.positive).performClick();
        // The positive button opens the upgrade page in WebViewActivity.
        assertEquals("WebViewActivity " + NetConfig.buildUrl("/web/redirect?page=upgrade"), next());

        // With upgrade false, the second home shows a new, optional prompt whose negative button
        // closes it.
        AppNetConfig.getInstance().upgrade = false;
        home();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional != forced && optional.isShowing());
        optional.findViewById(R.id.negative).performClick();
        assertFalse(optional.isShowing());
    }

    @Test
    public void bannerOpensNativeScreensWebPagesAndRooms() throws Exception {
        // Each row is a redirect_type and redirect_info pair, matched by index with opened below.
        // The {host} in the data must come out as the URL NetConfig.buildUrl builds.
        String[][] banners = {{"native", "login"}, {"native", "message"}, {"native", "setting"}, {"native", "about"},
                {"web", "http://{host}/web/redirect?page=news"}, {"link", "http://{host}/web/redirect?page=activity"},
                {"room", "1003"}};
        serve(d -> {
            JsonArray list = new JsonArray();
            for (String[] banner : banners) {
                list.add(JsonParser.parseString("{\"redirect_type\":\"" + banner[0] + "\",\"redirect_info\":\"" + banner[1] + "\"}"));
            }
            d.add("banners", list);
        });
        MainActivity main = home();
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        // The expected results: native targets open named screens, web opens an ACTION_VIEW
        // Intent, link opens WebViewActivity, and room opens the player.
        String[] opened = {"LoginActivity", "SystemInfoActivity", "SettingActivity", "AboutActivity",
                Intent.ACTION_VIEW + " " + NetConfig.buildUrl("/web/redirect?page=news"),
                "WebViewActivity " + NetConfig.buildUrl("/web/redirect?page=activity"), "LiveMediaPlayerActivity 1003"};
        for (int i = 0; i < banners.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int k = 0; k < pager.getChildCount(); k++) {
                // The page whose left edge equals the pager's scroll offset is the one on screen,
                // and only that page is clicked.
                if (pager.getChildAt(k).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(k).performClick();
                }
            }
            assertEquals(opened[i], next());
        }
    }

    @Test
    public void bottomBarOpensMessagesRechargeDollsAndSettings() throws Exception {
        login();
        MainActivity main = home();
        View unread = main.findViewById(R.id.iv_main_bottom_info_unread);
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_main_bottom_info).performClick();
        // Tapping messages hides the unread mark at once, before the next screen is checked.
        assertEquals(View.GONE, unread.getVisibility());
        assertEquals("SystemInfoActivity", next());
        main.findViewById(R.id.iv_main_bottom_recharge).performClick();
        assertEquals("WebViewActivity " + NetConfig.buildUrl("/web/redirect?page=recharge"), next());
        main.findViewById(R.id.iv_main_bottom_baby).performClick();
        assertEquals("WebViewActivity " + NetConfig.buildUrl("/web/redirect?page=mydoll"), next());
        main.findViewById(R.id.iv_main_top_right_set).performClick();
        assertEquals("SettingActivity", next());
    }

    @Test
    public void broadcastToastsShowEachNewCatchOnceWhileHomeIsOpen() throws Exception {
        home();
        waitFor(() -> broadcasts().size() == 1);
        Field data = StandInServer.class.getDeclaredField("data");
        data.setAccessible(true);
        // The edit runs inside synchronized(server), sharing that lock with any code that locks on
        // the same server object.
        synchronized (server) {
            // another player's catch, as the game server records it
            ((JsonObject) data.get(server)).getAsJsonArray("broadcasts").add(JsonParser.parseString(
                    "{\"time\":" + System.currentTimeMillis() + ",\"uid\":\"10001\",\"nickName\":\"Demo player\"}"));
        }
        waitFor(() -> broadcasts().size() > 1);
        String caught = app.getString(R.string.index_broadcast_message);
        // The nickname appears cut to its first ten characters, "Demo playe", in front of the
        // string resource. The first toast comes from the broadcast already in the data.
        assertEquals(Arrays.asList("Guest" + caught, "Demo playe" + caught), broadcasts());
    }

    private List<String> broadcasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            // Only toasts whose custom view holds the broadcast text view are counted; plain text
            // toasts are skipped.
            View view = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_common_system_message_toast_content);
            if (view != null) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
