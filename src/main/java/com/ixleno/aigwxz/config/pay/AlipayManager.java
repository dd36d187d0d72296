/*
 * Keeps one manager, which getInstance replaces whenever a different Activity asks. pay requests
 * an order from PayApi.aliPay, and either outcome shows a toast on the UI thread.
 */
package com.ixleno.aigwxz.config.pay;

import android.app.Activity;

import com.ixleno.aigwxz.api.PayApi;
import com.ixleno.baseutils.util.ToastUtil;

/**
 * Alipay purchases: places the order with the server, then hands the order to the Alipay app.
 * The Alipay SDK is not part of this build, so an order placed here stays unpaid and the user is
 * told so.
 */
public class AlipayManager {
    private static AlipayManager instance;
    private final Activity activity;

    private AlipayManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized AlipayManager getInstance(Activity activity) {
        // Compared by identity, so a recreated Activity gets a new manager. The static field keeps
        // the previous Activity until then.
        if (instance == null || instance.activity != activity) {
            instance = new AlipayManager(activity);
        }
        return instance;
    }

    public void pay(String productName, String type, double fee, double originPrice, int quantity, String couponId,
                    String productId, Activity activity) {
        // Only couponId, productId, fee and productName go into the order. The Activity used is
        // this parameter, not the stored field.
        new PayApi(activity).aliPay(new PayApi.PayCallback() {
            @Override
            public void onSuccess(String orderInfo) {
                activity.runOnUiThread(() -> ToastUtil.showToast(activity, "支付未完成"));
            }

            @Override
            public void onFailed(String errorMsg) {
                activity.runOnUiThread(() -> ToastUtil.showToast(activity, "下单失败：" + errorMsg));
            }
        }, couponId, productId, fee, productName);
    }
}
