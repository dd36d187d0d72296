/*
 * Holds a reply's code, its message and its raw JSON data part.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.google.gson.JsonElement;

/**
 * Reply with a code, a message and a data part; the data is handed on as its JSON text (a string
 * as the string itself).
 */
public class NetBean {
    private int code;
    private String message;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A primitive gives its text without quotes, so 5 becomes "5" and "abc" becomes abc; an
        // object or array gives its JSON text, such as {"a":1}.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
