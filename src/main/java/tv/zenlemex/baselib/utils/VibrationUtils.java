/*
 * Vibrates the device through an Activity, either once for a given number of milliseconds or by an
 * on/off pattern.
 */
package tv.zenlemex.baselib.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibrationUtils {

    /**
     * 需要震动
     */
    public static void vibrate3(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 需要震动
     */
    public static void vibrate2(Activity activity, long[] patter, boolean isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeat index 1 loops the pattern from its second entry; -1 plays it once.
        vib.vibrate(patter, isRepeat ? 1 : -1);
    }

}
