/*
 * Default helpers any implementer gains without writing code: toasts from text or from a string
 * resource, and showing or hiding the soft keyboard for a given view.
 */
package com.ixleno.aigwxz.callback;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;

import com.hjq.toast.Iu4e28IL11;

/**
 * Toasts for screens and for non-UI helpers alike: the text goes to the app-wide toaster, which
 * was given the Application at start, so no Context is needed here.
 */
public interface ActivityCallback {

    default void showToast(CharSequence text) {
        Iu4e28IL11.iiI1(text);
    }

    default void showToast(@StringRes int id) {
        Iu4e28IL11.丨Lll(id);
    }

    /** Focuses the view and opens the soft keyboard on it. */
    default void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard request is simply dropped.
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the soft keyboard opened for the view's window. */
    default void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The window token is null for a view that is not attached, and then nothing is
            // closed.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
