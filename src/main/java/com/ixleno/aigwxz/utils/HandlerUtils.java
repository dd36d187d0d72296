/*
 * Posts to a Handler bound to the main Looper, so the runnable runs later on the main thread.
 */
package com.ixleno.aigwxz.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
