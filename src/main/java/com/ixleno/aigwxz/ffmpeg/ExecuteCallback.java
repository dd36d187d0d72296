/*
 * Receives one FFmpeg run's outcome; only onComplete must be implemented.
 */
package com.ixleno.aigwxz.ffmpeg;

public interface ExecuteCallback {
    void onComplete(int result, String url);

    default void onError(int code, String msg) {
    }

    default void onProgress(int progress) {
    }
}
