/*
 * Holds the ban state as text in one public field.
 */
package com.ixleno.aigwxz.manager.bean;

/**
 * Ban state of a user: state "1" is banned.
 */
public class BanInfo {
    public String state;
}
