/*
 * Receives either a message flagged as JSON or not, or a bare integer code.
 */
package com.ixleno.aigwxz.callback;

public interface StateListener {
    void onResult(String message, boolean isJson);

    void onCode(int code);
}
