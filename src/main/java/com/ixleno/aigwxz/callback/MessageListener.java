/*
 * Single-method listener that is handed one string message.
 */
package com.ixleno.aigwxz.callback;

public interface MessageListener {
    void onMessage(String message);
}
