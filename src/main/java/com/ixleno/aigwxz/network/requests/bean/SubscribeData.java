/*
 * Subscription list response: a status, a message and a list of SubscribeBean entries, all public
 * fields read directly.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class SubscribeData {

    /**
     * status : string
     * message : string
     * data : [{"id":"string","title":"string","status":"string","time":"string","deducttime":"string","quantity":"string","fee":"string"}]
     */

    public String status;
    public String message;
    public List<SubscribeBean> data;

}
