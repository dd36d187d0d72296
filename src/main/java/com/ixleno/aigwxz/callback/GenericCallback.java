/*
 * Typed callback whose success and failure hooks do nothing by default; failure carries no detail.
 */
package com.ixleno.aigwxz.callback;

public interface GenericCallback<T> {

    default void onFailed() {
    }

    default void onSuccess(T data) {
    }

}
