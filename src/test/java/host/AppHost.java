/*
 * main starts the server with the ports named in system properties, where 0 means any free port.
 * It writes the bound ports back, runs Launch through JUnitCore, stops the server, prints any
 * failure traces and exits 0 on success and 1 otherwise. Launch repeatedly idles the main looper
 * and follows each recorded activity start. It then prints the visible text of the last activity's
 * view tree.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.index.activity.WelcomeActivity;
import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host, and only the host's part: starts the stand-in server, then runs the
 * app under Robolectric as Android would from the manifest (FeizaoApp, then the launcher
 * WelcomeActivity), lets the main looper run through the splash, follows each activity the app
 * starts and prints the screen it lands on.
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("jiaduobao.http.port", 0),
                Integer.getInteger("jiaduobao.im.port", 0), new File("stubs/server/data.json"));
        // Writes the bound ports back, before the run, so code in this JVM that later reads these
        // properties gets the real ports even when 0 was asked for.
        System.setProperty("jiaduobao.http.port", String.valueOf(server.httpPort()));
        System.setProperty("jiaduobao.im.port", String.valueOf(server.wsPort()));
        Result result = JUnitCore.runClasses(Launch.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only if Launch passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // 100 steps take at least 3 seconds of real time and advance 10 seconds of looper
            // time.
            for (int step = 0; step < 100; step++) {
                // The real sleep gives background threads, such as HTTP answers, time to post
                // their results before the looper runs them.
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                // Takes at most one recorded start per step. If two starts happen in the same
                // step, the second is followed in a later step.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    // Built with the recorded intent so its extras reach the new activity. The
                    // previous activity is left as it is.
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                }
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        /**
         * Walks the tree depth-first, and a view that is not visible hides its whole subtree.
         * EditText is checked before TextView because it is one: it prints its hint in brackets,
         * while other TextViews print only non-empty text.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof EditText) {
                System.out.println("  [" + ((EditText) view).getHint() + "]");
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
