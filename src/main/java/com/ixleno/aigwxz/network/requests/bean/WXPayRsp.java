/*
 * Wraps the order reply in DataBean, which holds the order number and a PayData with its body
 * text.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * Reply of a unified order: the order number and the pay data to hand to the pay app.
 */
public class WXPayRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String outtradeno;
        private PayData paydata;

        public String getOuttradeno() {
            return outtradeno;
        }

        public PayData getPaydata() {
            return paydata;
        }
    }

    /**
     * Declared beside DataBean, not inside it; only body is read.
     */
    public static class PayData {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
