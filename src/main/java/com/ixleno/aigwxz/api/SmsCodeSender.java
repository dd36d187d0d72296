/*
 * Requests a login code for a phone number under command 1057 and passes the authcode field of the
 * reply to the caller's TextCallback. A reply that is not JSON or has no authcode ends in onFailed
 * with an empty message, while transport failures keep their message.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ixleno.aigwxz.callback.TextCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the login code to a phone (SendAuthCode, 1057).
 */
public class SmsCodeSender {

    private final Context context;

    public SmsCodeSender(Context context) {
        this.context = context;
    }

    /**
     * On success the callback gets the code the server sent, to compare with what the user types.
     */
    public void sendSmsCode(TextCallback callback, String telephone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("telephone", telephone);
        ApiRequester.requestJsonDefault(context, "1057", new Gson().toJson(param), new TextCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The caller's callback is wrapped so that it receives only the code, not the
                    // whole reply body.
                    callback.onSuccess(new JSONObject(result).getString("authcode"));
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
