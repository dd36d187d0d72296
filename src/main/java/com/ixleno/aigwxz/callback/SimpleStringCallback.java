/*
 * Same contract as ClosableStringCallback without onClose: onResponse forwards only the message to
 * onSuccess.
 */
package com.ixleno.aigwxz.callback;

import app.tls.certs.RequestHandle;

public interface SimpleStringCallback {
    default void onResponse(RequestHandle handle, String type, String message) {
        onSuccess(message);
    }

    void onSuccess(String message);

    void onFailed();
}
