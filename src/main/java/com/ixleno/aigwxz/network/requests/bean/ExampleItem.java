/*
 * Holds one example's text; getContent is null when absent.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * One example text.
 */
public class ExampleItem {
    private String content;

    public String getContent() {
        return content;
    }
}
