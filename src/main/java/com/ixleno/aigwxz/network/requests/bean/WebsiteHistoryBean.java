/*
 * Pairs a website's id with its link, as a plain holder with getters and setters.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class WebsiteHistoryBean {
    /**
     * Boxed Long, so the no-argument constructor leaves it null rather than 0.
     */
    private Long websiteId;
    private String websiteLink;

    public WebsiteHistoryBean(Long websiteId, String websiteLink) {
        this.websiteId = websiteId;
        this.websiteLink = websiteLink;
    }

    public Long getWebsiteId() {
        return websiteId;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setWebsiteId(Long websiteId) {
        this.websiteId = websiteId;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public WebsiteHistoryBean() {
    }
}
