/*
 * Same contract as ClosableStringCallback: onResponse passes only the message to onSuccess, and
 * onClose does nothing by default.
 */
package com.ixleno.aigwxz.callback;

import app.tls.certs.RequestHandle;

public interface StringCallbackWithClose {
    default void onResponse(RequestHandle handle, String type, String message) {
        onSuccess(message);
    }

    default void onClose() {
    }

    void onSuccess(String message);

    void onFailed();
}
