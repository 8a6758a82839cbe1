/*
 * Checks the splash screen. It first fetches the category config, then after a delay opens
 * LoginActivity when logged out. When logged in, it opens MainActivity instead, reports device
 * info and persists the push registration flag. The delay is driven by idling the main looper for
 * three seconds at a time.
 */
package and.zhima.jiaduobao.index.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.index.IndexTestBase;
import and.zhima.jiaduobao.user.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends IndexTestBase {

    @Test
    public void splashWithoutLoginRequestsConfigThenOpensLogin() throws Exception {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = splash.get();
        // The config must arrive, with three tags, before any navigation, so no activity may have
        // started yet.
        waitFor(() -> AppNetConfig.getInstance().cate != null);
        assertEquals(3, AppNetConfig.getInstance().cate.tagList.size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Leaving the splash cancels its jump; coming back starts the delay again, for one jump.
        splash.pause().stop();
        // Idling past the delay while stopped must start nothing, which shows the pending jump was
        // cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A second read returns null, so the restart queued exactly one jump.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashWhenLoggedInReportsDeviceAndPushIdThenOpensHome() throws Exception {
        login();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The flag is read from the app_local_config preferences file itself, so it is checked as
        // persisted and not only in memory.
        SharedPreferences local = app.getSharedPreferences("app_local_config", 0);
        waitFor(() -> AppLocalConfig.getInstance().hasReportDeviceInfo && local.getBoolean("jpush_registration", false));
    }
}
