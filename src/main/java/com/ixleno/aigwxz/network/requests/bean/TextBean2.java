/*
 * Serializable holder of public text, image, style and layout fields plus a nested TextBean2, so
 * serializing one bean also serializes the chain it points to. Its one constructor sets only
 * title, text, id and imgId and leaves the rest at defaults.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

public class TextBean2 implements Serializable {

    public String text;
    public String firstContent;
    public String secondContent;
    public String content;
    public String contentKey;
    public String imgIdKey;
    public String title;
    public String promptId;
    public int type;
    public int ttfId;
    public int id;
    public float radio;
    public String resolution;
    public int imgId;
    public int imgId2;
    public String imgUrl;
    public boolean selected = false;
    public String styleId;
    public TextBean2 mTextBean;

    public TextBean2(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

}
