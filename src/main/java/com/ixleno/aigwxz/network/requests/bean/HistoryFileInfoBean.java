/*
 * Mutable holder with a getter and setter per field; nothing limits the content's length or checks
 * either field for null.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * An imported document: its name and text.
 */
public class HistoryFileInfoBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
