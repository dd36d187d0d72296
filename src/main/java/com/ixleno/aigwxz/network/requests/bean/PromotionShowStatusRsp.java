/*
 * Reads a text code and, one level down, the inblacklist flag, also as text.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * Reply of PromotionShowStatus: code "0" is success; inblacklist "1" hides the promotion.
 */
public class PromotionShowStatusRsp {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Text, so it is compared with the string "1", not with a number.
         */
        private String inblacklist;

        public String getInblacklist() {
            return inblacklist;
        }
    }
}
