/*
 * Wraps the product list directly in data; getData is null when absent.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of GetProductInfo: the VIP products on sale.
 */
public class VipProductRsp {
    private List<VipProducts> data;

    public List<VipProducts> getData() {
        return data;
    }
}
