/*
 * Resolves a shared link in two ways and forwards the result to a TextCallback. resolveUrl sends
 * the URL under "url" as ApiRequester command "1078" from a new thread. resolveLink sends it under
 * "link" through AiRequestClient.removeWatermark.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ixleno.aigwxz.callback.StringCallbackWithClose;
import com.ixleno.aigwxz.callback.TextCallback;

import java.util.HashMap;

/**
 * @description: 链接解析
 */
public class LinkResolver {
    /**
     * Needed only by resolveUrl, which passes it to ApiRequester.
     */
    Context context;

    public LinkResolver(Context context) {
        this.context = context;
    }

    /**
     * @description: 在后台线程请求解析链接
     */
    public void resolveUrl(String url, final TextCallback callback) {
        //解析链接
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("url", url);
                // params serialises to {"url":"..."}. Both results are passed through unchanged.
                ApiRequester.requestJsonDefault(context, "1078", new Gson().toJson(params), new TextCallback() {
                    @Override
                    public void onFailed(String content) {
                        callback.onFailed(content);
                    }

                    @Override
                    public void onSuccess(String content) {
                        callback.onSuccess(content);
                    }
                });
            }
        }).start();
    }

    /**
     * No thread is started here because AiRequestClient enqueues asynchronously and posts results
     * to the main thread.
     */
    public void resolveLink(String url, final TextCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("link", url);
        AiRequestClient.getInstance().removeWatermark(param, new StringCallbackWithClose() {
            @Override
            public void onSuccess(String responseData) {
                callback.onSuccess(responseData);
            }
            @Override
            public void onFailed() {
                // StringCallbackWithClose.onFailed carries no reason, so every failure becomes the
                // fixed message "解析失败".
                callback.onFailed("解析失败");
            }
        });
    }
}
