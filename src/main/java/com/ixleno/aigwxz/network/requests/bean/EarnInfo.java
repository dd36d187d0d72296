/*
 * Public-field holder with an int head and three string fields.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class EarnInfo {
    public int head;
    public String name;
    public String notice;

    public String time;
}
