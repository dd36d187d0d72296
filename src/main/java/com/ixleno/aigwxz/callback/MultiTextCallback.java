/*
 * Multi-event text callback whose five hooks all do nothing by default, so an implementer
 * overrides only the events it handles; onDetail also receives the RequestHandle, an event id and
 * a type.
 */
package com.ixleno.aigwxz.callback;

import app.tls.certs.RequestHandle;

import java.util.List;

public interface MultiTextCallback {
    default void onItems(String k, List<String> list, String failed) {
    }

    default void onInfo(String s1 , String s2 , String s3) {
    }

    default void onFailed() {
    }

    default void onClose() {
    }

    default void onDetail(RequestHandle handle, String eventId, String type , String data) {
    }

}
