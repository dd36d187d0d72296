/*
 * Read-only holder of one type's text and its selected and unselected icon URLs; each getter
 * returns null when the reply leaves that field out.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * One article type of the originality tool: its text and the icon URLs of both states.
 */
public class ArticleTypeBean {
    private String content;
    private String selectIcon;
    private String unSelectIcon;

    public String getContent() {
        return content;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public String getUnSelectIcon() {
        return unSelectIcon;
    }
}
