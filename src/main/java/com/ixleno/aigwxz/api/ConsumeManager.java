/*
 * Reports the user's coins and status to the server and reads them back. consume posts a single
 * key and value under command 1043 and, when asked, announces a coin refresh on RxBus.
 * fetchConsumeInfo reads the status under 1113 and parses it into ConsumeInfo. refreshCoins and
 * deductCoins differ only in which key they send, type or num. A spend sends no result to its
 * caller, and the refresh event is the only sign that it succeeded.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.ConsumeInfo;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;

import java.util.HashMap;

/**
 * The user's coins and VIP state on the server: reading them (GetUserStatus, 1113) and spending
 * coins (ConsumeCoins, 1043).
 */
public class ConsumeManager {

    public interface ConsumeInfoCallback {
        void onSuccess3(ConsumeInfo info);

        void onFailed(String error);
    }

    private final Context context;

    public ConsumeManager(Context context) {
        this.context = context;
    }

    /**
     * Records a finished paid job of the given consume type and refreshes the coin display.
     */
    public void refreshCoins(int type) {
        consume("type", type, true);
    }

    /**
     * Spends num coins; with refresh the coin display is refreshed afterwards.
     */
    public void deductCoins(int num, boolean refresh) {
        consume("num", num, refresh);
    }

    /**
     * Shared body of refreshCoins and deductCoins, where the key tells the server whether value is
     * a consume type or a coin count. For example, deductCoins(5, false) sends {"num":5} and posts
     * no event.
     */
    private void consume(String key, int value, boolean refresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(key, value);
        ApiRequester.requestJsonDefault(context, "1043", new Gson().toJson(param), new TextCallback() {
            @Override
            public void onSuccess(String result) {
                // This callback defines no onFailed of its own, so a spend the server rejects
                // never reaches this post.
                if (refresh) {
                    RxBus.get().post("refresh", new RefreshEvent("coin"));
                }
            }
        });
    }

    public void fetchConsumeInfo(ConsumeInfoCallback callback) {
        ApiRequester.requestJsonDefault(context, "1113", "{}", new TextCallback() {
            @Override
            public void onSuccess(String result) {
                // A null bean means the body could not be mapped, and that case is reported as a
                // failure with an empty message.
                ConsumeInfo info = GsonUtils.jsonToBean(result, ConsumeInfo.class);
                if (info == null) {
                    callback.onFailed("");
                } else {
                    callback.onSuccess3(info);
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
