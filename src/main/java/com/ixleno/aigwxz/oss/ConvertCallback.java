/*
 * Receives upload progress and the final result; ConvertManager calls both on the main thread.
 */
package com.ixleno.aigwxz.oss;

/**
 * Progress (0..1) and outcome of an upload to object storage; ossUrl is the stored file's link.
 */
public interface ConvertCallback {
    void onProgress(float progress);

    void onComplete(boolean success, String msg, String ossUrl);
}
