/*
 * Forwards streaming chat requests to one shared ChatStreamClient through a lazily created
 * singleton, so callers get a RequestHandle without holding the client themselves. No state is
 * kept here beyond the client reference.
 */
package com.ixleno.aigwxz.account;

import app.tls.certs.RequestHandle;

import com.ixleno.aigwxz.api.ChatStreamClient;
import com.ixleno.aigwxz.callback.StreamCallback;

import java.util.HashMap;

/**
 * Singleton facade. Each method passes params and callback unchanged to the ChatStreamClient
 * method of the same name (requestPseudoMaxBd, requestPseudoBd, requestArticle,
 * requestMagicChatStream, requestStream, requestBdStream) and returns its RequestHandle.
 */
public class ClipboardActions {
    /**
     * Taken once from ChatStreamClient.getInstance() in the constructor, so every forwarded call
     * goes to that same client object for the life of this singleton.
     */
    private ChatStreamClient manager;
    private static volatile ClipboardActions instance;


    private ClipboardActions() {
        manager = ChatStreamClient.getInstance();
    }

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once it is set, and
     * the second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static ClipboardActions getInstance(){
        if (instance == null){
            synchronized (ClipboardActions.class){
                if (instance == null){
                    instance = new ClipboardActions();
                }
            }
        }
        return instance;
    }

    public RequestHandle requestPseudoMaxBd(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestPseudoMaxBd(params, callback);
    }

    public RequestHandle requestPseudoBd(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestPseudoBd(params, callback);
    }

    public RequestHandle requestArticle(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestArticle(params, callback);
    }

    public RequestHandle requestMagicChatStream(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestMagicChatStream(params, callback);
    }

    public RequestHandle requestStream(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestStream(params, callback);
    }

    public RequestHandle requestBdStream(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestBdStream(params, callback);
    }
}
