/*
 * Node of an outline tree: each item has a title, text, integer level, outline id, a map from
 * strings to string maps, and a list of child items of the same type. Fields are reached only
 * through getters and setters, which store and return references without copying.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.HashMap;
import java.util.List;

public class PptOutlineItemBean { //PPT大纲格式

   private String title;
   private int level;
   private String outLineId;
   private HashMap<String,HashMap<String,String>> titleBulletsListMap;
   /**
    * Null until setChildren runs, so leaf items may hold null rather than an empty list.
    */
   private List<PptOutlineItemBean> children;
   private String text;

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public int getLevel() {
        return level;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, HashMap<String, String>> getTitleBulletsListMap() {
        return titleBulletsListMap;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBulletsListMap(HashMap<String, HashMap<String, String>> titleBulletsListMap) {
        this.titleBulletsListMap = titleBulletsListMap;
    }

    @Override
    public String toString() {
        return "PptOutlineItemBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", level=" + level +
                ", titleBulletsListMap=" + titleBulletsListMap +
                ", children=" + children +
                ", outLineId='" + outLineId + '\'' +
                '}';
    }

}
