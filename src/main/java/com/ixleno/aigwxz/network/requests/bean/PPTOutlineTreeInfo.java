/*
 * Plain holder of six public string fields for one outline, with no methods or checks.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class PPTOutlineTreeInfo<T> {

    public String id;
    public String mainIdea;
    public String outLineTree;
    public String code;
    public String markdown;
    public String outputLanguage;

}
