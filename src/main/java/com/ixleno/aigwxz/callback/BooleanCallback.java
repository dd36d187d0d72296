/*
 * Listener with optional toggle and reset hooks, both of which do nothing by default.
 */
package com.ixleno.aigwxz.callback;

public interface BooleanCallback {

    default void onToggle(boolean isClick) {
    }

    default void onReset() {
    }

}
