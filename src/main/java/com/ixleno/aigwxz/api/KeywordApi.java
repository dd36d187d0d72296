/*
 * Extracts keywords in two round trips. request gets a token reply through ApiRequester under
 * 1106. The caller then passes that reply to extract, which posts token, appkey and the text as
 * JSON to KEYWORD_API_URL with its own OkHttpClient. The calls must come in this order, because
 * extract reads Token and Appkey from the earlier reply. Results arrive on the main thread through
 * mainHandler, and the raw response body is passed on as either success or failure text.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.requests.bean.Data;
import com.ixleno.aigwxz.utils.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keyword extraction in two steps: request fetches the service token (MixAuthToken, 1106), extract
 * sends the text with that token and hands on the reply, a Data whose results are the keywords.
 */
public class KeywordApi {

    public static final String KEYWORD_API_URL = "https://nlp.example/api/keywords";

    private final Context context;
    /**
     * Bound to the main looper so that OkHttp's background callbacks reach the TextCallback on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public KeywordApi(Context context) {
        this.context = context;
    }

    public void request(TextCallback callback) {
        ApiRequester.requestJsonDefault(context, "1106", "{}", callback);
    }

    /**
     * tokenResult is the reply of request: a Data with Token and Appkey.
     */
    public void extract(String tokenResult, String text, TextCallback callback) {
        // If tokenResult does not parse, token and appkey are sent as empty strings and the
        // request still goes out.
        Data token = GsonUtils.jsonToBean(tokenResult, Data.class);
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", token == null ? "" : token.Token);
        body.put("appkey", token == null ? "" : token.Appkey);
        body.put("text", text);
        // A fresh client is built for each call, with 60-second connect and read timeouts and
        // SharedClientInterceptor applied to every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new SharedClientInterceptor())
                .build();
        Request request = new Request.Builder()
                .url(KEYWORD_API_URL)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callback.onFailed(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read and the response closed on the OkHttp thread before posting,
                // because a body can be read only once. After that the lambda touches only result
                // and the status.
                String result = response.body() == null ? "" : response.body().string();
                response.close();
                mainHandler.post(() -> {
                    // A status outside 2xx hands the body text to onFailed, so the service's error
                    // text reaches the caller as it came.
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(result);
                    }
                });
            }
        });
    }
}
