package com.ixleno.aigwxz.manager.bean;

/**
 * Ban state of a user: state "1" is banned; status is the text shown for it.
 */
public class BanInfo {
    public String state;
    public String status;

    public String getStatus() {
        return status;
    }
}
