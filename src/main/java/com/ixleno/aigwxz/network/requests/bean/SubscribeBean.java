package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

/**
 * All fields, including quantity and fee, are strings and must be parsed before any arithmetic.
 */
public class SubscribeBean implements Serializable {

    /**
     * id : string
     * title : string
     * status : string
     * time : string
     * deducttime : string
     * quantity : string
     * fee : string
     */
    public String id;
    public String title;
    public String status;
    public String time;
    public String deducttime;
    public String quantity;
    public String fee;

}
