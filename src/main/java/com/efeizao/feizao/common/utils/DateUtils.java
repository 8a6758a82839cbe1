/*
 * A single formatting helper. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.efeizao.feizao.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static CharSequence formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
