/*
 * Generic streamed response whose getChatInfo returns data only when it is a String, and an empty
 * string otherwise.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class StreamPPTOutlineInfo<T> {

    public String id;
    public T data = null;

    public String message;
    public int code;

    public String type;

    public String getChatInfo() {
        if (data != null) {
            if (data instanceof String) {
                return (String) data;
            }
        }
        return "";
    }
}
