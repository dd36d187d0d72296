/*
 * Keeps code and msg as text, so success is a comparison with the string "0", not with a number.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * Reply of the RequestHelper endpoints: "0" is success.
 */
public class CheckRsp {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
