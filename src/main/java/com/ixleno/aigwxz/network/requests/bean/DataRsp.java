/*
 * Wraps one text result; getData is null when the reply omits it.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * Reply whose data is a generated text.
 */
public class DataRsp {
    private String data;

    public String getData() {
        return data;
    }
}
