// Stand-in for the mingyang common SDK's string check: real, null-safe.
package com.mingyang.common.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
