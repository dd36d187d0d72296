/*
 * Plain mutable holder for share details, with public fields and no behavior.
 */
package com.ixleno.aigwxz.account;

public class ShareInfo {
    public String title;

    public String url;

    public String author;

    public String remark;

    public String imageUrl;

    public String content;

    public String channel;

    public String tag;
}
