/*
 * Carries a response's status and descinfo strings plus the OfficeDTO records held under file;
 * every member is a plain getter or setter with no checks.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class OfficeDownBean {
    private String descinfo;
    private List<OfficeDTO> file;
    private String status;

    public String getDescinfo() {
        return descinfo;
    }

    public List<OfficeDTO> getFile() {
        return file;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setFile(List<OfficeDTO> file) {
        this.file = file;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
