/*
 * Shows short toasts with the application context, posting to a main-thread Handler when called
 * from another thread.
 */
package com.ixleno.baseutils.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * A short toast, shown on the main thread whichever thread asks.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, CharSequence text) {
        // A null context or empty text shows nothing.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The application context keeps a posted toast from holding an activity reference. The
        // given context is the fallback when it has no application context.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, @StringRes int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }
}
