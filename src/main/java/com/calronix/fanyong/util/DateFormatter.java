package com.calronix.fanyong.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts shown in lists and details.
 */
public class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Formats a time stamp string (epoch seconds or milliseconds) as a date; other text is returned as it is.
     */
    public static String formatDate(Context context, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long value = Long.parseLong(time.trim());
            // Values below 100000000000 are taken as seconds: 1500000000 becomes 1500000000000 ms,
            // while 1500000000000 is used as it is.
            return format("yyyy.MM.dd", value < 100000000000L ? value * 1000 : value);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. The device's
        // default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
