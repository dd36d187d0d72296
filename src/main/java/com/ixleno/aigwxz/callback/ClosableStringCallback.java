/*
 * String-result callback where onClose is optional and onResponse hands only the message to
 * onSuccess, dropping the handle and type.
 */
package com.ixleno.aigwxz.callback;

import app.tls.certs.RequestHandle;

public interface ClosableStringCallback {
    default void onResponse(RequestHandle handle, String type, String message) {
        onSuccess(message);
    }

    default void onClose() {
    }

    void onSuccess(String message);

    void onFailed();
}
