/*
 * Converts between Unix seconds as text and date strings using SimpleDateFormat in the device's
 * default time zone. Failures return "" or "0" instead of throwing.
 */
package com.ixleno.baseutils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unix times (seconds, as text) to and from formatted dates, in the device's time zone.
 */
public class DateFormatUtils {

    /** The current Unix time in seconds. */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds since the epoch, as text, in the given pattern; "" when it is not a number. */
    public static String format(String seconds, String pattern) {
        try {
            long secs = Long.parseLong(seconds.trim());
            // Seconds are scaled to milliseconds for Date, so "90" becomes 90000 ms. trim lets "
            // 90 " parse, and a null text fails here and yields "".
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(secs * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    public static String timestampToDate(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** A date in the given pattern to seconds since the epoch, as text; "0" when it does not parse. */
    public static String dateToTimestamp(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            // Integer division drops the milliseconds, so the result is whole seconds.
            return String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    public static String toTimestamp(String date, String pattern) {
        return dateToTimestamp(date, pattern);
    }
}
