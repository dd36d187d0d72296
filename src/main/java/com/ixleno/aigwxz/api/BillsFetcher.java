/*
 * Fetches the user's bills through ApiRequester with command 1030 and an empty JSON body.
 * GsonUtils parses the reply into a Bills, which is handed to a BillsCallback. Transport failures
 * pass their message through unchanged, while a reply that parses to null is reported as onFailed
 * with an empty message.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.Bills;
import com.ixleno.aigwxz.utils.GsonUtils;

/**
 * Loads the user's bills (GetBills, 1030).
 */
public class BillsFetcher {

    public interface BillsCallback {
        void onBills(Bills bills);

        void onFailed(String errMsg);
    }

    private final Context context;

    public BillsFetcher(Context context) {
        this.context = context;
    }

    public void fetchBills(BillsCallback callback) {
        ApiRequester.requestJsonDefault(context, "1030", "{}", new TextCallback() {
            @Override
            public void onSuccess(String result) {
                // jsonToBean yields null for a body it cannot map, so a bad body reaches the
                // caller as a failure rather than as a null Bills.
                Bills bills = GsonUtils.jsonToBean(result, Bills.class);
                if (bills == null) {
                    callback.onFailed("");
                } else {
                    callback.onBills(bills);
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
