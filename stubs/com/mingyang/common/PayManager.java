// Stand-in for the mingyang common SDK's billing order (plain billing: no paid order, getOrder answers null).
package com.mingyang.common;

public class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public Order getOrder() {
        return null;
    }

    public static class Order {
        private String fee;
        private String out_trade_no;
        private String product_id;

        public String getFee() {
            return fee;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getProduct_id() {
            return product_id;
        }
    }
}
