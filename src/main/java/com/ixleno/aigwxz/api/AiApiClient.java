/*
 * Wraps the shared ChatStreamClient for one conversation stream. The JSON messages go into the
 * request body, and each stream event is passed on to a MultiTextCallback.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import app.tls.certs.RequestHandle;

import com.ixleno.aigwxz.callback.MultiTextCallback;
import com.ixleno.aigwxz.callback.StreamCallback;
import com.ixleno.aigwxz.utils.GsonUtils;

import java.util.HashMap;

/**
 * AI chat: streams the answer to a conversation through ChatStreamClient.
 */
public class AiApiClient {

    private final Context context;

    public AiApiClient(Context context) {
        this.context = context;
    }

    /**
     * json is the conversation, a JSON array of role/content messages. Each event of the answer
     * reaches onDetail with its id and data; the end reaches onClose, an error onFailed.
     */
    public RequestHandle startStream(String json, MultiTextCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The parsed list is stored under the key "messages", so json has to be an array of
        // message objects.
        param.put("messages", GsonUtils.jsonToListMaps(json));
        return ChatStreamClient.getInstance().requestStream(param, new StreamCallback() {
            @Override
            public void onConnect(RequestHandle handle, String id, String data) {
                // The third argument of onDetail is always the empty string here. Only the handle,
                // id and data come from the stream.
                callback.onDetail(handle, id, "", data);
            }

            @Override
            public void onClose() {
                callback.onClose();
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }
}
