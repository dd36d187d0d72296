/*
 * Sends user feedback to the backend on a worker thread and turns the reply's status field into a
 * success or failure message. submitFeedback packs its five text arguments into a JSON object and
 * hands it to ApiRequester.requestJsonDefault with command code "1112". The stored Context serves
 * that request and the network error text.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.TextCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈相关接口
 */
public class FeedbackApi {
    Context context;

    public FeedbackApi(Context context) {
        this.context = context;
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(final String title, final String type, final String advice,
                               final String contact, final String url, final TextCallback callback) {
        // A new thread per call keeps building and sending the request off the caller's thread, so
        // submitFeedback returns at once and results arrive only through callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<>();

                    params.put("type", type);
                    params.put("advice", advice);
                    params.put("contact", contact);
                    params.put("url", url);
                    params.put("title", title);

                    String paramsJson =new Gson().toJson(params);
                    ApiRequester.requestJsonDefault(context, "1112", paramsJson, new TextCallback() {
                        @Override
                        public void onFailed(String message) {
                            callback.onFailed(message);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                String status = jo.getString("status");

                                // Status "0" passes descinfo on as the success text: for example,
                                // {"status":"0","descinfo":"ok"} yields onSuccess("ok"). "100027"
                                // gets a fixed prompt to check permissions or update, and any
                                // other status sends descinfo to onFailed.
                                if (status.equals("0")) {
                                    callback.onSuccess(jo.getString("descinfo"));
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(jo.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while building or starting the request reach the caller as
                    // the app's network_error string, not as the exception message.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
