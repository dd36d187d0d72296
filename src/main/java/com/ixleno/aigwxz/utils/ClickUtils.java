/*
 * Debounces clicks: a call within 800 ms of the last accepted one returns true without moving the
 * shared timestamp.
 */
package com.ixleno.aigwxz.utils;

public class ClickUtils {
    private static long lastClickTime;
    private static final long INTERVAL = 800;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
