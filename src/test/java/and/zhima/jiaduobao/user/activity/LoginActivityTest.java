/*
 * Drives LoginActivity through its fields and button against the server. A wrong password shows
 * the server's message as a toast and leaves the app logged out. The right one finishes the
 * activity, starts MainActivity and fills the AppLocalConfig and UserInfoConfig singletons with
 * uid 10001 and balance 500. Both outcomes arrive asynchronously, so the test polls with waitFor
 * before asserting.
 */
package and.zhima.jiaduobao.user.activity;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.IndexTestBase;
import and.zhima.jiaduobao.index.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends IndexTestBase {

    @Test
    public void wrongPasswordShowsTheServersMessageThenLoginOpensHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppLocalConfig.getInstance().isLogged);

        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo123");
        login.findViewById(R.id.btn_login).performClick();
        // Finishing marks the end of a successful login; the started intent and the stored user
        // are read only after it.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppLocalConfig.getInstance().isLogged);
        assertEquals("10001", UserInfoConfig.getInstance().uid);
        assertEquals(500, UserInfoConfig.getInstance().balance);
    }
}
