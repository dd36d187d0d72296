// Stand-in for the Baidu cloud SDK's string check: real, null-safe.
package com.baidubce.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
