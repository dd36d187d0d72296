// Stand-in for the mingyang common SDK's string checks: real, null-safe.
package com.mingyang.common.utils;

public class StrUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
