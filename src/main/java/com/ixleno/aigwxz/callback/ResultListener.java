/*
 * Listener that must handle success, failure, single key/value items and keyed string lists, with
 * no default methods.
 */
package com.ixleno.aigwxz.callback;

import java.util.List;

public interface ResultListener {
    void onSuccess(String msg);

    void onFailed(String errorMsg);

    void onItem(String key, String value);

    void onListLoaded(String key, List<String> value);

}
