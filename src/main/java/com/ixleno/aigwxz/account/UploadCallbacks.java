/*
 * Groups ImageUploader's success-or-failure callback; a failure is ignored unless an
 * implementation overrides onFailed.
 */
package com.ixleno.aigwxz.account;

/**
 * Callbacks of ImageUploader.
 */
public class UploadCallbacks {

    public interface UploadCallback {
        void onSuccess();

        default void onFailed(String message) {
        }
    }
}
