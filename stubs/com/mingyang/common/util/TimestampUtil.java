// Stand-in for the mingyang common SDK's timestamp helper: real, the current Unix time in seconds.
package com.mingyang.common.util;

public class TimestampUtil {

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
