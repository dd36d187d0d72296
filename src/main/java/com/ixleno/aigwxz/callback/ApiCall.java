/*
 * post goes through postDelayed, which schedules each runnable at an absolute uptime with the
 * implementer as its token. onReset and release both end in removeCallbacks.
 */
package com.ixleno.aigwxz.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs work on the main thread for any implementer, the Application included. All implementers
 * share one main-thread Handler; each one's runnables are tagged with the implementer itself, so
 * removeCallbacks() drops only its own.
 */
public interface ApiCall {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // Passing this as the token is what lets removeCallbacksAndMessages(this) find these
        // runnables later. A negative delay was clamped to 0 above. Example: a delay of 500 at
        // uptime 10000 runs at 10500.
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + delayMillis);
    }

    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }

    /** Drops this implementer's pending runnables; implementers reset their own state after it. */
    default void onReset() {
        removeCallbacks();
    }

    /** Drops this implementer's pending runnables when it is let go. */
    default void release() {
        removeCallbacks();
    }
}
