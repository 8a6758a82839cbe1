/*
 * Shows short or long toasts from a string or a resource id through one shared Toast. Each show
 * method creates the toast on first use, or otherwise updates its text and duration. It then shows
 * the toast only while enabled is true. cancel hides it but keeps the instance for reuse.
 */
package tv.zenlemex.baselib.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Reuses one static Toast, so a new message replaces the current text instead of stacking. The
 * toast keeps the application context of its first caller, so it holds no screen; later context
 * arguments are ignored.
 */
public class ToastUtils {

    public static Toast toast;
    /**
     * When false, show calls still create or update the toast text but never display it.
     */
    public static boolean enabled = true;

    @UiThread
    public static void show(@NonNull Context context, int resId) {
        // The resource id overloads have no emptiness check, so they always create or update the
        // toast and then show it.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            updateToast(resId, Toast.LENGTH_SHORT);
        }
        showIfEnabled();
    }

    @UiThread
    public static void show(@NonNull Context context, String message) {
        // A null or empty message returns early: no toast is created or updated and nothing is
        // shown.
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            } else {
                updateToast(message, Toast.LENGTH_SHORT);
            }
            showIfEnabled();
        }
    }

    @UiThread
    public static void show(@NonNull Context context, String message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                // A duration at or below 0 becomes LENGTH_SHORT, where Android's LENGTH_SHORT is 0
                // and LENGTH_LONG is 1; so -5 gives a short toast, 1 gives a long one, and other
                // positive values pass through unchanged.
                toast = Toast.makeText(context.getApplicationContext(), message, duration <= 0 ? Toast.LENGTH_SHORT : duration);
            } else {
                updateToast(message, duration <= 0 ? Toast.LENGTH_SHORT : duration);
            }
            showIfEnabled();
        }
    }

    @UiThread
    public static void show(@NonNull Context context, int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, duration <= 0 ? Toast.LENGTH_SHORT : duration);
        } else {
            updateToast(resId, duration <= 0 ? Toast.LENGTH_SHORT : duration);
        }
        showIfEnabled();
    }

    @UiThread
    public static void showLong(@NonNull Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            } else {
                updateToast(message, Toast.LENGTH_LONG);
            }
            showIfEnabled();
        }
    }

    @UiThread
    public static void showLong(@NonNull Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            updateToast(resId, Toast.LENGTH_LONG);
        }
        showIfEnabled();
    }

    private static void updateToast(int msg, int duration) {
        toast.setText(msg);
        toast.setDuration(duration);
    }

    /**
     * The emptiness check repeats the callers' guard, so an empty string never replaces the
     * current text.
     */
    private static void updateToast(String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            toast.setText(msg);
            toast.setDuration(duration);
        }
    }


    private static void showIfEnabled() {
        if (enabled) {
            toast.show();
        }
    }

    /**
     * 取消吐司显示
     */
    public static void cancel() {
        // toast is not set back to null here, so the next show reuses the same instance.
        if (toast != null) {
            toast.cancel();
        }
    }
}
