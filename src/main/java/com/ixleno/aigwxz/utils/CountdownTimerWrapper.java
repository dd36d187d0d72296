/*
 * Wraps android.os.CountDownTimer with a fixed total and tick interval. startTimer cancels any
 * running timer before creating and starting a new one, so at most one countdown per wrapper
 * reports to its listener.
 */
package com.ixleno.aigwxz.utils;

import android.os.CountDownTimer;

/**
 * A countdown that reports each tick and its end; starting it again restarts it.
 */
public class CountdownTimerWrapper {
    private final long totalMillis;
    private final long intervalMillis;
    private CountDownTimer timer;

    public interface CountdownListener {
        void onProgress(long millisLeft);

        void onCountdownEnd();
    }

    public CountdownTimerWrapper(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    /** The tag names the countdown in the log. */
    public void startTimer(CountdownListener listener, String tag) {
        // Cancelling first stops the old timer's ticks and its finish callback from reaching a
        // listener after a restart.
        if (timer != null) {
            timer.cancel();
        }
        logging.core.util.AppLogger.debug(tag, "countdown " + totalMillis + " ms");
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onCountdownEnd();
            }
        }.start();
    }
}
