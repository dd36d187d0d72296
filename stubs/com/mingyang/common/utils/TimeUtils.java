// Stand-in for the mingyang common SDK's timestamp helper (utils package): real, the current Unix time in seconds.
package com.mingyang.common.utils;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
