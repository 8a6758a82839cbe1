/*
 * Static lookups of device facts. The only state is the fallback id kept in the private "device"
 * preferences file.
 */
package com.efeizao.feizao.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.efeizao.feizao.FeizaoApp;

import java.util.UUID;

public class DeviceUtils {

    private static final String PREFS_NAME = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Whether the app context has a connected network.
     */
    public static boolean isNetworkAvailable() {
        // Uses FeizaoApp.mContext rather than a parameter, so it depends on FeizaoApp.onCreate
        // having run.
        ConnectivityManager manager = (ConnectivityManager) FeizaoApp.mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's ANDROID_ID; where the system has none, an id made once for this install and
     * kept.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        // The first call without an ANDROID_ID makes and stores a random UUID, and later calls
        // read the same value back. apply writes in the background, but later reads in this
        // process already see the new value.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * Maker and model, e.g. "Google Pixel 7".
     */
    public static String getDeviceName(Context context) {
        // context is not used here or in getOsVersion.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
