// Stand-in for the mingyang common SDK's timestamp helper: real, the current Unix time in seconds.
package com.mingyang.common.util;

public class TimeUtils {

    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
