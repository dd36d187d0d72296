/*
 * A lazily created singleton holding one parameter map; isRejected reports whether it is set.
 */
package com.ixleno.aigwxz.account;

import java.util.Map;

/**
 * The request parameters the server last refused, so that the same request is not sent again.
 * Nothing in this build records a refusal, so no request is held back.
 */
public class RejectedParamsHolder {
    private static RejectedParamsHolder instance;
    private Map<String, Object> params;

    private RejectedParamsHolder() {
    }

    public static synchronized RejectedParamsHolder getInstance() {
        if (instance == null) {
            instance = new RejectedParamsHolder();
        }
        return instance;
    }

    public boolean isRejected() {
        // The class has no setter, so params stays null, this is always false, and getParams
        // returns null.
        return params != null;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
