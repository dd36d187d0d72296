/*
 * Holds a content string and an isEdit flag that starts false and changes through setEdit.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class MovieContentBean {
    private String content;
    private boolean isEdit = false;

    public String getContent() {
        return content;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
