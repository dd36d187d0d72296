/*
 * Stream lifecycle callback built on StreamInfoV2: onConnect, onClose and onFailed must be
 * implemented, while onStart, onStreamInfo and onStreamLoaded do nothing by default. onStreamInfo
 * also carries a sendPingback flag.
 */
package com.ixleno.aigwxz.callback;

import app.tls.certs.RequestHandle;
import com.ixleno.aigwxz.network.requests.bean.StreamInfoV2;

public interface StreamCallback {

    default void onStart() {
    }

    void onConnect(RequestHandle handle, String eventId, String data);

    default void onStreamInfo(StreamInfoV2 streamInfo, boolean sendPingback) {
    }

    default void onStreamLoaded(StreamInfoV2 streamInfo) {
    }

    void onClose();

    void onFailed();
}
