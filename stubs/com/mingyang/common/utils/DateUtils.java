// Stand-in for the mingyang common SDK's date formatting: real, Unix seconds to text in the given pattern.
package com.mingyang.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatTime(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
