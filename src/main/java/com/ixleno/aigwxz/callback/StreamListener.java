/*
 * Counterpart of StreamCallback that uses StreamInfo, with no pingback flag and no loaded hook;
 * connect, close and failure must be implemented.
 */
package com.ixleno.aigwxz.callback;

import app.tls.certs.RequestHandle;
import com.ixleno.aigwxz.network.requests.bean.StreamInfo;

/**
 * @desc : 流式回调
 **/
public interface StreamListener {

    default void onStart() {
    }

    void onConnect(RequestHandle handle, String url, String data);

    default void onStreamInfo(StreamInfo streamInfo) {
    }

    void onClose();

    void onFailed();
}
