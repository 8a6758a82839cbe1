/*
 * Checks that login cookies persist in HttpSession and survive a restart until logout. login
 * returns the callback's arguments: a success flag, a code, a message and the user bean. restart
 * clears HttpSession's static singleton by reflection, so getInstance builds a new session. Any
 * cookies it then has must come from its own persistence. After login the uid and PHPSESSID come
 * back and getUserInfo returns the balance. After logout both cookies are gone, and getUserInfo
 * returns no bean and the server's message.
 */
package and.zhima.jiaduobao.user;

import com.lonzh.lib.network.HttpSession;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import and.zhima.jiaduobao.NetTestBase;
import and.zhima.jiaduobao.live.listener.LiveRoomListener;
import and.zhima.jiaduobao.live.presenter.LiveGamePresenter;
import and.zhima.jiaduobao.user.callback.UserInfoCallback;
import and.zhima.jiaduobao.user.model.UserInfoBean;
import cn.efeizao.feizao.net.http.callback.ResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class UserAccountApiTest extends NetTestBase {

    @Test
    public void loginCookiesOutliveRestartAndCarryTheUserUntilLogout() throws Exception {
        // A failed login reports false, code "1", the server's message and no user.
        assertEquals(Arrays.asList(false, "1", "Wrong account or password", null), Arrays.asList(login("nobody")));
        Object[] ok = login("demo");
        assertEquals(true, ok[0]);
        assertEquals("10001", ((UserInfoBean) ok[3]).uid);

        // One presenter serves both getUserInfo calls, so both answers land in the same recorder.
        LiveGamePresenter presenter = new LiveGamePresenter(recorder(LiveRoomListener.class));
        HttpSession session = restart();
        assertEquals("10001", session.getCookie("uid"));
        assertNotNull(session.getCookie("PHPSESSID"));
        UserAccountApi.getUserInfo(context, null, new UserInfoCallback(presenter));
        assertEquals(500, ((UserInfoBean) await("onUserInfo")[0]).balance);

        UserAccountApi.logout(context, recorder(ResultCallback.class));
        assertEquals(true, await("onCallback")[0]);
        session = restart();
        assertNull(session.getCookie("uid"));
        assertNull(session.getCookie("PHPSESSID"));
        UserAccountApi.getUserInfo(context, null, new UserInfoCallback(presenter));
        assertEquals(Arrays.asList(null, "Please sign in first"), Arrays.asList(await("onUserInfo")));
    }

    /** A new HttpSession, as after an app restart. */
    private HttpSession restart() throws Exception {
        // This relies on a private static field named "instance"; if that field is renamed, this
        // test fails here.
        Field instance = HttpSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return HttpSession.getInstance(context);
    }
}
