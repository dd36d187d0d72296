/*
 * Public-field holder for coupon data. The coupo list nests more CouponInfos, and every value,
 * prices and times included, is a String.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class CouponInfos {
    public String desc;
    public String price;
    public String status;
    public List<CouponInfos> coupo;
    public String id;
    public String descinfo;
    public String appid;
    public String end_time;
    public String start_time;
    public String valid;
    public String endtime;

}
