/*
 * Both fields are the text received, the end time included.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * The user's VIP state as the server reports it.
 */
public class ConsumeInfo {
    public String vipendtime;
    public String vipStatus;
}
