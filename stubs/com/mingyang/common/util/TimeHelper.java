// Stand-in for the mingyang common SDK's timestamp helper: real, the current Unix time in seconds.
package com.mingyang.common.util;

public class TimeHelper {

    public static long currentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
