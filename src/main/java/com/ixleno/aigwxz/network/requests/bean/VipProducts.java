/*
 * Read-only, Serializable holder of one product's ids, names, price and length.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

/**
 * One VIP product. quantity is the length in months, realprice the price in yuan.
 */
public class VipProducts implements Serializable {
    private String productid;
    private String productname;
    private String title;
    /**
     * The price is text, so it must be parsed before any arithmetic.
     */
    private String realprice;
    private int quantity;
    /**
     * An int, so a missing value reads as 0.
     */
    private int issubscribe;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getTitle() {
        return title;
    }

    public String getRealprice() {
        return realprice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getIssubscribe() {
        return issubscribe;
    }
}
