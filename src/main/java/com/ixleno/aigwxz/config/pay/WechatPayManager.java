/*
 * pay requests an order from PayApi.wxPay. On success, the server's pay info goes to sendToWechat
 * on the UI thread, which builds a PayReq from that JSON and sends it through the WeChat SDK. A
 * toast shows when either the order or the hand-off fails. getInstance keeps one manager, renewed
 * whenever a different Activity asks.
 */
package com.ixleno.aigwxz.config.pay;

import android.app.Activity;

import com.ixleno.aigwxz.api.PayApi;
import com.ixleno.baseutils.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat purchases: places the order with the server, then asks the WeChat app to pay it. When
 * WeChat does not take the request, the order stays unpaid and the user is told so.
 */
public class WechatPayManager {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static WechatPayManager instance;
    private final Activity activity;

    private WechatPayManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized WechatPayManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new WechatPayManager(activity);
        }
        return instance;
    }

    public void pay(String productName, String type, double fee, double originPrice, int quantity, String couponId,
                    String productId, Activity activity) {
        // After the callback, the arguments pass productName twice, two "0" strings, the quantity
        // as text and an empty string. PayApi.wxPay decides what each of them means.
        new PayApi(activity).wxPay(new PayApi.PayCallback() {
            @Override
            public void onSuccess(String payInfo) {
                activity.runOnUiThread(() -> {
                    if (!sendToWechat(activity, payInfo)) {
                        ToastUtil.showToast(activity, "支付未完成");
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                activity.runOnUiThread(() -> ToastUtil.showToast(activity, "下单失败：" + errorMsg));
            }
        }, fee, originPrice, type, productName, productName, "0", "0", String.valueOf(quantity), "");
    }

    private static boolean sendToWechat(Activity activity, String payInfo) {
        try {
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            // appid and package fall back to defaults when the reply lacks them. Other missing
            // keys become empty strings through optString.
            req.appId = json.optString("appid", WECHAT_APP_ID);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, true);
            // Returns false when WeChat is not installed, when sendReq refuses, or when the JSON
            // fails to parse, which triggers the toast. true only means the request was handed
            // over, not that it was paid.
            return api.isWXAppInstalled() && api.sendReq(req);
        } catch (Exception e) {
            return false;
        }
    }
}
