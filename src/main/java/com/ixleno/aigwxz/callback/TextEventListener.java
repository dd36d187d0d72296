/*
 * Text event listener where onLine and onWarning are required and onText does nothing by default.
 */
package com.ixleno.aigwxz.callback;

public interface TextEventListener {
    void onLine(String text);

    default void onText(String text) {

    }

    void onWarning(String text);
}
