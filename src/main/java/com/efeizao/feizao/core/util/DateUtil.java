/*
 * Parses server date strings into epoch milliseconds, with 0 as the failure value.
 */
package com.efeizao.feizao.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Date and time as the server writes them, e.g. "2024-06-03 00:00:00".
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The date string, read with the given pattern in the device's time zone, as epoch
     * milliseconds; 0 if it does not match the pattern.
     */
    public static long toMillis(String date, String format) {
        try {
            // Locale.US keeps parsing independent of the device language. parse reads from the
            // start of the string and ignores any text after a match.
            return new SimpleDateFormat(format, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
