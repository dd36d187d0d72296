/*
 * Serializable public-field holder that nests further ExampleBean entries in examples. Size and
 * degree are strings, while type and the indexes are ints.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;
import java.util.List;

public class ExampleBean implements Serializable {
    public String title;
    public String subtitle;
    public int type;
    public String content;
    public String size;
    public String degree;
    public List<ExampleBean> examples;
    public int infoIndex;
    public int promptIndex;
}
