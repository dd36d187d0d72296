package com.ixleno.aigwxz.callback;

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
}
