/*
 * Typed result callback; both hooks do nothing by default, and a failure carries an error string.
 */
package com.ixleno.aigwxz.callback;

public interface ResultCallback<T> {

    default void onSuccess(T result) {
    }

    default void onFailed(String error) {
    }
}
