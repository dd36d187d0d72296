/*
 * Carries a response's status and descinfo strings with OfficeDTO records split into two lists,
 * ppts and words; every member is a plain getter or setter.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class OfficeTypeBean {
    private String descinfo;
    /**
     * Which list holds a record is separate from OfficeDTO.getFileType, which decides from the
     * extension alone.
     */
    private List<OfficeDTO> ppts;
    private String status;
    private List<OfficeDTO> words;

    public String getDescinfo() {
        return descinfo;
    }

    public List<OfficeDTO> getPpts() {
        return ppts;
    }

    public String getStatus() {
        return status;
    }

    public List<OfficeDTO> getWords() {
        return words;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setPpts(List<OfficeDTO> ppts) {
        this.ppts = ppts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWords(List<OfficeDTO> words) {
        this.words = words;
    }
}
