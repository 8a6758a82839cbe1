/*
 * Process-wide state filled in onCreate and read through static fields and getters. mContext and
 * metrics serve code that has no Context, getCacheData returns the cached values, and
 * getTopActivity the current screen. All of these are null or empty until onCreate has run, so
 * readers depend on the Application having been created first.
 */
package com.efeizao.feizao;

import and.zhima.jiaduobao.R;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the app context, the screen metrics, a cache of values the app loads
 * at start (the server's RSA public key under "public_key") and the activity on top.
 */
public class FeizaoApp extends Application {

    public static Context mContext;
    public static DisplayMetrics metrics;

    /**
     * A plain HashMap, written here only in onCreate; getCacheData returns null for an unknown
     * key.
     */
    private static final Map<String, Object> cacheData = new HashMap<String, Object>();
    /**
     * Starts as a reference to null, so getTopActivity().get() returns null until the first
     * activity is created. Destroyed activities are not cleared, but being weakly held they can
     * still be collected.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<Activity>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        metrics = getResources().getDisplayMetrics();
        cacheData.put("public_key", getString(R.string.rsa_public_key));
        // Both created and resumed record the activity, so returning to an earlier screen makes it
        // the top again; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Object getCacheData(String key) {
        return cacheData.get(key);
    }

    /**
     * The activity created or resumed last.
     */
    public static WeakReference<Activity> getTopActivity() {
        return topActivity;
    }
}
