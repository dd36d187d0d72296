// Stand-in for the Qiyu customer-service SDK (plain: no service; config accepts the options and reports success).
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    /** Plain: there is no chat service to open. */
    public static void openServiceActivity(Context context, String title) {
    }
}
