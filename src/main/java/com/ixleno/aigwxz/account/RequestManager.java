/*
 * Singleton front for AiRequestClient. post passes parameters to requestAbstract and request
 * passes them to transcodeVideo, each returning the RequestHandle of the call it started.
 */
package com.ixleno.aigwxz.account;

import com.ixleno.aigwxz.api.AiRequestClient;
import com.ixleno.aigwxz.callback.StringCallbackWithClose;

import java.util.HashMap;

import app.tls.certs.RequestHandle;

public class RequestManager {
    private static volatile RequestManager instance;
    /**
     * Taken once when the singleton is built, so both methods share the same client.
     */
    private AiRequestClient aiRequestClient = AiRequestClient.getInstance();

    public static RequestManager getInstance() {
        if (instance == null) {
            // The lock object is ClipboardActions.class, so creation here serializes with any
            // other code that locks on that class.
            synchronized (ClipboardActions.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    private RequestManager() {
    }

    public RequestHandle post(HashMap<String, Object> params, StringCallbackWithClose callback) {
        return aiRequestClient.requestAbstract(params, callback);
    }

    public RequestHandle request(HashMap<String, Object> params, StringCallbackWithClose callback) {
        return aiRequestClient.transcodeVideo(params, callback);
    }

}
