/*
 * Holds a status, a descinfo and two separate OfficeDTO lists, words and ppts, that share one
 * element type. Each getter returns its field as stored, so an unset list comes back null rather
 * than empty.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class OfficeBean {
    private String status;
    private String descinfo;
    private List<OfficeDTO> words;
    private List<OfficeDTO> ppts;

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
