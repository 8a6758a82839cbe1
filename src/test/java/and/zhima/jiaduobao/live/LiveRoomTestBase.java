/*
 * Base class for live-room tests. login() goes through UserAccountApi and stores the answer in the
 * app configs. enter() fetches the room info and starts LiveMediaPlayerActivity through its own
 * launch(). Player is a second user who logs in by a plain HTTP POST and joins the room on a
 * separate WebSocket. login() and roomIntentBean() share the result field, resetting it and then
 * polling it, so the two must not overlap.
 */
package and.zhima.jiaduobao.live;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.ServerTestBase;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.index.model.http.LiveInfoResultData;
import and.zhima.jiaduobao.live.activity.LiveMediaPlayerActivity;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;
import and.zhima.jiaduobao.service.BackAudioService;
import and.zhima.jiaduobao.user.UserAccountApi;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs in as LoginActivity does and enters a room as the home banner does; other players over their own socket. */
public abstract class LiveRoomTestBase extends ServerTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by the async callbacks and polled by waitFor. null means no answer yet, so an answer
     * that itself carries null data would never end the wait.
     */
    private Object result;

    protected void login(String account) throws Exception {
        result = null;
        // The password is the account name plus "123", the same rule Player uses.
        UserAccountApi.login(app, account, account + "123", (ok, code, msg, data) -> result = data);
        waitFor(() -> result != null);
        UserInfoBean bean = (UserInfoBean) result;
        // Login flag, user info and balance are stored one after another, so later screens see a
        // signed-in user with a balance.
        AppLocalConfig.getInstance().updateLoginStatus(true);
        UserInfoConfig.getInstance().updateUserInfo(bean);
        UserInfoConfig.getInstance().updateBalance(bean.balance);
    }

    protected ActivityController<LiveMediaPlayerActivity> enter(String rid) throws Exception {
        // Registers the binder of a freshly created BackAudioService, so that binding to that
        // service from the player activity connects to a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackAudioService.class),
                Robolectric.buildService(BackAudioService.class).create().get().onBind(null));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // launch() only records an intent on home, and that intent is replayed to build the
        // activity, so the test gets exactly the extras launch() sets.
        LiveMediaPlayerActivity.launch(home, roomIntentBean(rid));
        return Robolectric.buildActivity(LiveMediaPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private LiveIntentRoomInfoBean roomIntentBean(String rid) throws Exception {
        result = null;
        LiveRoomApi.getLiveRoomInfo(app, rid, (ok, code, msg, data) -> result = data);
        waitFor(() -> result != null);
        LiveRoomInfoBean room = ((LiveInfoResultData) result).data;
        LiveIntentRoomInfoBean bean = new LiveIntentRoomInfoBean();
        // Only the live info and the share list are carried into the intent bean.
        bean.liveInfoBean = room.castLiveInfoBean();
        bean.shareBeans = room.share;
        return bean;
    }

    /** The stand-in's open socket connections. */
    protected Collection<WebSocket> connections() throws Exception {
        // Needs the server object to have a field named socket that holds a WebSocketServer, read
        // through reflection.
        Field field = server.getClass().getDeclaredField("socket");
        field.setAccessible(true);
        return ((WebSocketServer) field.get(server)).getConnections();
    }

    /** Another user in the room: logged in over HTTP with his own cookies, on his own socket. */
    protected class Player extends WebSocketClient {
        /**
         * Frames are added on the client's own thread while the test thread reads them, hence a
         * copy-on-write list.
         */
        public final List<String> frames = new CopyOnWriteArrayList<>();
        final String cookie;

        public Player(String account, String rid) throws Exception {
            // The cast to CharSequence selects the private constructor, whose second argument is
            // the cookie string returned by the login POST.
            this((CharSequence) rid, post(NetConfig.LOGIN_PATH, "account=" + account + "&password=" + account + "123", ""));
        }

        private Player(CharSequence rid, String cookie) throws Exception {
            // Session id and uid are cut out of the cookie string by regex: "PHPSESSID=ab; uid=7;
            // " yields ab and 7. If either cookie is missing, replaceAll leaves the whole string
            // in its place.
            super(URI.create(String.format(NetConfig.WS_URL_FORMAT, NetConfig.IM_HOST, NetConfig.IM_PORT,
                    cookie.replaceAll(".*PHPSESSID=([^;]*).*", "$1"), cookie.replaceAll(".*uid=([^;]*).*", "$1"), rid)));
            this.cookie = cookie;
            // Connects inside the constructor and fails the test if the handshake takes longer
            // than 5 seconds.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
        }

        public void play(String rid) throws Exception {
            // Starts the game over HTTP with this player's cookie, then sends initMachine on the
            // socket.
            post(NetConfig.START_GAME_PATH, "rid=" + rid, cookie);
            send("{\"cmd\":\"initMachine\"}");
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            frames.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** A form POST; returns the cookies it sets ("PHPSESSID=..; uid=.."). */
    protected static String post(String path, String body, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(NetConfig.buildUrl(path)).openConnection();
        c.setDoOutput(true);
        // An empty cookie still sends a Cookie header with no value.
        c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        StringBuilder cookies = new StringBuilder();
        // Header index 0 is the status line, which has no key, so the scan starts at 1 and ends at
        // the first missing key.
        for (int i = 1; c.getHeaderFieldKey(i) != null; i++) {
            if ("set-cookie".equalsIgnoreCase(c.getHeaderFieldKey(i))) {
                // Only the name=value part before the first semicolon is kept, which drops
                // attributes such as path or expiry.
                cookies.append(c.getHeaderField(i).split(";")[0]).append("; ");
            }
        }
        // getInputStream throws for an error status, which fails the test. The stream is closed at
        // once because only the headers are used.
        c.getInputStream().close();
        return cookies.toString();
    }
}
