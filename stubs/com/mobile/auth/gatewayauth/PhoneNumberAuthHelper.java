// Stand-in for the one-click phone login SDK (sign-in, plain): there is no carrier service, so the environment check and every token request answer failure through the listener, after the caller returns.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();
    private static final String UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"one-click login unavailable\"}";

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /**
     * The SDK key is ignored here, while the library needs it before its environment check and
     * token requests can succeed.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    /** Delivered to the listener set at delivery time, as the SDK answers asynchronously. */
    private void fail() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onTokenFailed(UNAVAILABLE);
            }
        });
    }
}
