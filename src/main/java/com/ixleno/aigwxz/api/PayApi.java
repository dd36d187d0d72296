/*
 * Places payment orders and reports the outcome through PayCallback, using two separate request
 * paths. aliPay starts its own thread, sends a parameter map with command "10402" through
 * RequestHelper.postRequest, parses the reply as WXPayRsp and forwards the pay-data body. wxPay
 * builds a string map, serializes it with Gson and sends it with command "1171" through
 * ApiRequester.requestJsonDefault on the caller's thread, then forwards the "data" field. Both
 * paths record a successful order with AnalyticsTracker, passing the fee as text, the out-trade
 * number and the product name.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.AnalyticsTracker;
import com.ixleno.aigwxz.network.requests.bean.WXPayRsp;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {

    Context context;

    public PayApi(Context context){
        this.context = context;
    }

    /**
     * 支付宝下单
     * @param callback 回调结果
     * @param coupon 优惠券id，可为空
     * @param productId 商品id
     * @param fee 金额
     * @param productName 商品名称
     */
    public void aliPay(@NonNull final PayCallback callback, final String coupon, final String productId, final double fee, final String productName){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    HashMap<String, Object> payParam = new HashMap<>();
                    payParam.put("paycode",  "ALI_APP");
                    payParam.put("productid",  productId);
                    // TextUtils.isEmpty treats both null and "" as empty, so either value leaves
                    // the coupon key out of the request.
                    if(!TextUtils.isEmpty(coupon)){
                        payParam.put("coupoid",  coupon);
                    }

                    RequestHelper.postRequest(context, ApiPath.BASE.getPath(), "10402", payParam, new TextCallback() {
                        @Override
                        public void onFailed(String errorMsg) {
                            callback.onFailed(errorMsg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            WXPayRsp wxPayRsp = GsonUtils.jsonToBean(result,WXPayRsp.class);
                            // A parse that yields null, or a reply without a data object, is
                            // reported as the fixed message "支付失败" rather than as the server's
                            // text.
                            if(wxPayRsp!=null&&wxPayRsp.getData()!=null){
                                final String outTradeNo = wxPayRsp.getData().getOuttradeno();
                                callback.onSuccess(wxPayRsp.getData().getPaydata().getBody());
                                // Tracking happens after the callback, with the fee turned into
                                // text by Java's double formatting, so 9.9 becomes "9.9" and 10
                                // becomes "10.0".
                                AnalyticsTracker.getInstance().trackEvent(GwxzApplication.getInstance(), fee+"", outTradeNo, productName);
                            }else{
                                callback.onFailed("支付失败");
                            }

                        }
                    });
                }catch (Exception e){
                    // Any exception thrown while building or dispatching the request is reported
                    // as the network_error string resource.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();

    }

    /**
     * Unlike aliPay, this method starts no thread, so the map building and the call to
     * ApiRequester happen on whichever thread calls it.
     */
    public void wxPay(final PayCallback callback, final double fee, double originPrice, String type, final String productName, String subject, String isSubscribe, String subscribePrice, String quantity, String quantityUnit){
        try{
            HashMap<String, String> objectMap = new HashMap<>();
            objectMap.put("type",type);
            objectMap.put("productName",productName);
            // The fee is first turned into text by concatenation, for example 12.5 gives "12.5",
            // and that text is passed to Utils.setFormat with the pattern "#.##".
            objectMap.put("fee", Utils.setFormat("#.##",fee+""));
            objectMap.put("originPrice",Utils.setFormat("#.##",originPrice+""));
            objectMap.put("neednotifyadd","1");
            objectMap.put("subject", subject);
            objectMap.put("quantity", quantity);
            objectMap.put("isSubscribe", isSubscribe);
            // subSubject always carries the same value as subject.
            objectMap.put("subSubject",subject);
            objectMap.put("subscribePrice", subscribePrice);
            objectMap.put("quantityUnit", quantityUnit);
            ApiRequester.requestJsonDefault(context, "1171", new Gson().toJson(objectMap), new TextCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when a key is absent, so a reply without
                        // out_trade_no skips both tracking and onSuccess. Because tracking runs
                        // before "data" is read, a reply that has out_trade_no but lacks data is
                        // still tracked.
                        String outTradeNo = jsonObject.getString("out_trade_no");
                        AnalyticsTracker.getInstance().trackEvent(GwxzApplication.getInstance(), fee+"", outTradeNo, productName);
                        String payInfo = jsonObject.getString("data");
                        callback.onSuccess(payInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    callback.onFailed(errorMsg);
                }
            });
        }catch (Exception e){
            callback.onFailed(context.getString(R.string.network_error));
        }


    }

    /**
     * onSuccess receives the order's pay-data string, and onFailed receives a readable error
     * message.
     */
    public interface PayCallback {
        void onSuccess(String result);
        void onFailed(String errorMsg);
    }

}
