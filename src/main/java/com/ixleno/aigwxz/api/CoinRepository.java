/*
 * Credits the coins of a paid order by posting its trade number, transaction id and amount as JSON
 * under command 1031. It then reads the coin field from the reply and passes it on as a string. A
 * reply that fails to parse or lacks coin becomes onFailed with an empty message, while transport
 * failures keep their own message.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ixleno.aigwxz.callback.TextCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Credits the coins of a paid order (EarnCoins, 1031) and reports the balance.
 */
public class CoinRepository {

    public interface CoinResultCallback {
        void onSuccess(String coin);

        void onFailed(String error);
    }

    private final Context context;

    public CoinRepository(Context context) {
        this.context = context;
    }

    public void requestCoins(CoinResultCallback callback, String outTradeNo, String transId, String amount) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("out_trade_no", outTradeNo);
        param.put("trans_id", transId);
        param.put("amount", amount);
        ApiRequester.requestJsonDefault(context, "1031", new Gson().toJson(param), new TextCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // getString throws for a non-JSON body or a missing coin key, and it returns a
                    // number in string form, so {"coin":120} yields "120".
                    callback.onSuccess(new JSONObject(result).getString("coin"));
                } catch (Exception e) {
                    callback.onFailed("");
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
