/*
 * Two calls a screen supplies: show a dialog with the given message text, and dismiss it.
 */
package com.ixleno.aigwxz.callback;

/**
 * A screen that shows and hides a loading message; the base screens implement both.
 */
public interface LoadingCallback {

    void showMessageDialog(String message);

    void dismissMessageDialog();
}
