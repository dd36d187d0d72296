/*
 * Holds a pass flag, vendor and result strings, and a list of texts. Pass defaults to false, and
 * an unset list is null rather than empty, so callers must check it.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class IllegalBean {
    private boolean pass;
    private String vendor;
    private String result;
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isPass() {
        return pass;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
