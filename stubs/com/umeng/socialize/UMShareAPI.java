// Stand-in for the Umeng sign-in SDK (WeChat/QQ login): plain, every login attempt answers failure (service unavailable).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, 0, new IllegalStateException(platform + " login unavailable"));
        }
    }

    /**
     * Empty here, while Umeng's passes the platform's sign-in result back to the pending listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
