/*
 * Static pass-throughs to android.util.Log with no filtering or formatting. The tag and message
 * reach the system log unchanged in every build.
 */
package com.efeizao.feizao.tools.log;

import android.util.Log;

/**
 * Log output through android.util.Log: d/debug at debug level, i/info at info level, log at
 * debug level.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
