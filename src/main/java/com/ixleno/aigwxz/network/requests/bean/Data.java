/*
 * Serializable catch-all holder whose choices, data, payload and header fields nest further Data
 * objects, so one class stands for every nesting level. It also carries ChargeInfo products and
 * CompareInfos results.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.ixleno.aigwxz.manager.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable{
    public String content;
    public String role;
    public List<Data> choices;
    public String error_code;
    public String text;
    public String result;
    public Data data;
    public Data payload;
    public String status;
    public String message;
    public Data header;



    public List<ChargeInfo> product;
    public int code;
    public String summary;
    public int ExpireTime;
    public String Token;
    public String Appkey;
    public List<CompareInfos> results;

    public String name;

}
