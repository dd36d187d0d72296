// Stand-in for the (obfuscated) Toaster library: real, shows android.widget.Toast on the main thread with the Application from init.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Iu4e28IL11 {

    private static Application application;

    /** init */
    public static void I丨L1I(Application app) {
        application = app;
    }

    /** debug mode */
    public static void 丨1(boolean debug) {
    }

    /** show text */
    public static void iiI1(CharSequence text) {
        if (application == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }

    /** show a string resource */
    public static void 丨Lll(int resId) {
        if (application != null) {
            iiI1(application.getString(resId));
        }
    }
}
