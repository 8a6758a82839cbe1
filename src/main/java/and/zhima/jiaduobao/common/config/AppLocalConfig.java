/*
 * Lazily created singleton that loads its flags from a private preferences file on first request
 * and keeps public fields in step with it. Each update method sets the field, then writes the key
 * with apply. The write is therefore asynchronous, while the in-memory field is current at once.
 */
package and.zhima.jiaduobao.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.efeizao.feizao.FeizaoApp;

/**
 * Local app state kept in SharedPreferences, so it outlives a restart: login status, whether
 * the device info was reported, whether the push id was registered, and when the sign-in dialog
 * was last closed.
 */
public class AppLocalConfig {

    private static final String PREFS_NAME = "app_local_config";
    private static final String KEY_LOGGED = "is_logged";
    private static final String KEY_REPORT_DEVICE_INFO = "has_report_device_info";
    private static final String KEY_JPUSH_REGISTRATION = "jpush_registration";
    private static final String KEY_SIGN_IN_CLOSE_TIME = "sign_in_close_time";

    private static AppLocalConfig instance;

    private final SharedPreferences prefs;

    /**
     * Public and writable, but assigning directly skips the preference write, so changes that must
     * survive a restart go through the update methods.
     */
    public boolean isLogged;
    public boolean hasReportDeviceInfo;
    /** System time in milliseconds when the sign-in dialog was last closed. */
    public long signInCloseTime;

    private AppLocalConfig() {
        // FeizaoApp.mContext must already be set when getInstance is first called.
        prefs = FeizaoApp.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults on a fresh install: logged out, device info not reported, close time 0.
        isLogged = prefs.getBoolean(KEY_LOGGED, false);
        hasReportDeviceInfo = prefs.getBoolean(KEY_REPORT_DEVICE_INFO, false);
        signInCloseTime = prefs.getLong(KEY_SIGN_IN_CLOSE_TIME, 0);
    }

    /**
     * synchronized so two threads cannot both create an instance.
     */
    public static synchronized AppLocalConfig getInstance() {
        if (instance == null) {
            instance = new AppLocalConfig();
        }
        return instance;
    }

    public void updateLoginStatus(boolean logged) {
        isLogged = logged;
        prefs.edit().putBoolean(KEY_LOGGED, logged).apply();
    }

    public void updateReportDeviceInfoStatus(boolean reported) {
        hasReportDeviceInfo = reported;
        prefs.edit().putBoolean(KEY_REPORT_DEVICE_INFO, reported).apply();
    }

    /**
     * Unlike the other flags, this one has no public field; its value exists only in the
     * preferences file.
     */
    public void updateJpushRegistrationStatus(boolean registered) {
        prefs.edit().putBoolean(KEY_JPUSH_REGISTRATION, registered).apply();
    }

    public void updateSignInCloseTime(long time) {
        signInCloseTime = time;
        prefs.edit().putLong(KEY_SIGN_IN_CLOSE_TIME, time).apply();
    }
}
