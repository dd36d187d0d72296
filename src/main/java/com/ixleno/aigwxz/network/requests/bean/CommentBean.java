/*
 * Mutable public-field holder; head is an int resource id.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * One user review: avatar drawable, name and text.
 */
public class CommentBean {
    public int head;
    public String name;
    public String comment;
}
