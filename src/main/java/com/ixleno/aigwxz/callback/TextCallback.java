/*
 * Text result callback where only onSuccess is required; the item, failure and list hooks do
 * nothing by default.
 */
package com.ixleno.aigwxz.callback;

import java.util.List;

public interface TextCallback {
    void onSuccess(String message);

    default void onItem(String k, String v) {

    }

    default void onFailed(String message) {
    }

    default void onListReady(String key, List<String> datas) {
    }
}
