/*
 * Posts text as JSON to a remote endpoint on a new background thread and passes the raw response
 * body to a TextCallback. Each call builds its own OkHttpClient with a SharedClientInterceptor,
 * and both callback methods run on that worker thread rather than the caller's.
 */
package com.ixleno.aigwxz.api;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;

public class OriginalTextApi {

    /**
     * Used only to look up the localized network error message.
     */
    Context context;

    public OriginalTextApi(Context context){
        this.context = context;
    }

    /**
     * Returns at once; the result arrives later through onSuccess or onFailed.
     */
    public void requestOriginal(final String content, TextCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("v", 1);
                jsonObject.put("token", "YOUR_API_TOKEN");
                jsonObject.put("type", "txt");
                jsonObject.put("content", content);
                String json = jsonObject.toJSONString();

                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json"), json
                );

                Request request = new Request.Builder()
                        .url("https://www.textcheck.example/api/getOriginal")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();

                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SharedClientInterceptor()).build();
                try {
                    Response response = client.newCall(request).execute();
                    // The body is read whatever the HTTP status, so a non-2xx reply still reaches
                    // onSuccess.
                    String jsonResponse = response.body().string();
                    response.close();
                    callback.onSuccess(jsonResponse);

                } catch (Exception exception) {
                    // Any exception thrown while sending or reading is reported as the same
                    // generic network error.
                    exception.printStackTrace();
                    callback.onFailed(context.getString(R.string.network_error));
                }

            }
        }).start();

    }
}
