/*
 * Sends request code 1104 with an empty JSON object through the default JSON requester, using the
 * application as context, and passes the returned data string straight to the listener.
 */
package com.ixleno.aigwxz.remote.api;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.api.ApiRequester;

/**
 * Asks the server whether the signed-in user is banned (1104, UserBan) and hands the reply's data
 * to the listener. Failures are dropped: the stored ban state then stays as it is.
 */
public class BanStatusRequest {

    public interface Listener {
        void onResult(String data);
    }

    public void request(Listener listener) {
        ApiRequester.requestJsonDefault(GwxzApplication.getInstance(), "1104", "{}", listener::onResult);
    }
}
