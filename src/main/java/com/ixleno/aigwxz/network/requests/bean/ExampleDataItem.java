/*
 * Holds one category's id and name, both as text, with read-only getters.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * One example category.
 */
public class ExampleDataItem {
    private String categoryid;
    private String categoryname;

    public String getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }
}
