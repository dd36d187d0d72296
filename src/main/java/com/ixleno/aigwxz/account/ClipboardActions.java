package com.ixleno.aigwxz.account;

import app.tls.certs.RequestHandle;

import com.ixleno.aigwxz.api.ChatStreamClient;
import com.ixleno.aigwxz.callback.StreamCallback;

import java.util.HashMap;

/**
 * Singleton facade. Each method passes params and callback unchanged to ChatStreamClient and
 * returns its RequestHandle. Keep the pairings: download→requestPseudoMaxBd, save→requestPseudoBd,
 * share→requestArticle, copy→requestMagicChatStream, open→requestStream, print→requestBdStream.
 */
public class ClipboardActions {
    private ChatStreamClient manager;
    /**
     * volatile is required for the double-checked locking below, so that no thread sees a partly
     * constructed instance.
     */
    private static volatile ClipboardActions instance;


    private ClipboardActions() {
        manager = ChatStreamClient.getInstance();
    }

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

    public RequestHandle startDownload(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestPseudoMaxBd(params, callback);
    }

    public RequestHandle startSave(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestPseudoBd(params, callback);
    }

    public RequestHandle startShare(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestArticle(params, callback);
    }

    public RequestHandle startCopy(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestMagicChatStream(params, callback);
    }

    public RequestHandle startOpen(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestStream(params, callback);
    }

    public RequestHandle startPrint(HashMap<String, Object> params, StreamCallback callback) {
        return manager.requestBdStream(params, callback);
    }
}
