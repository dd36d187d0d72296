/*
 * Holds a status, a descinfo and a list of MovieTypeBean types. The list is null until set, so
 * callers must check it before iterating.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class MovieTextTypeResult {
    private String descinfo;
    private String status;
    private List<MovieTypeBean> types;

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public List<MovieTypeBean> getTypes() {
        return types;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypes(List<MovieTypeBean> types) {
        this.types = types;
    }
}
