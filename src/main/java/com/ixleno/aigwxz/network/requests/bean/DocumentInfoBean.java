/*
 * Serializable tree of document entries. Each DocumentInfoBean can hold child beans in list, plus
 * lists of SubTitle and SubKeyWord items that each carry a name, an app name, an id and a
 * selection flag. Both nested classes are Serializable too, which Java serialization needs for
 * every object reachable from a serialized bean.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;
import java.util.List;

public class DocumentInfoBean implements Serializable {
    public List<DocumentInfoBean> list;
    public List<SubTitle> subTitles;
    public List<SubKeyWord> subKeyWords;
    /**
     * Each inner list is a separate row of strings, so the outer size and every inner size can
     * differ.
     */
    public List<List<String>> paramList;
    public String id;
    public String title;
    public String desc;


    /**
     * Fields are public and also have getters and setters, so callers may change them either way
     * with the same effect.
     */
    public static class SubTitle implements Serializable {
        public String dictName;
        public String id;
        public String dictNameApp;
        public boolean isSelected;

        public String getDictName() {
            return dictName;
        }

        public String getDictNameApp() {
            return dictNameApp;
        }

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public void setDictNameApp(String dictNameApp) {
            this.dictNameApp = dictNameApp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public SubTitle(String dictName, String id, String dictNameApp, boolean isSelected) {
            this.dictName = dictName;
            this.id = id;
            this.dictNameApp = dictNameApp;
            this.isSelected = isSelected;
        }

        public SubTitle() {
        }
    }

    /**
     * Unlike SubTitle, its fields are package-private and it has only the implicit no-arg
     * constructor, so code outside this package fills it through setters.
     */
    public static class SubKeyWord implements Serializable {
        String dictName;
        String dictNameApp;
        String id;
        boolean isSelected;


        public String getDictName() {
            return dictName;
        }

        public String getDictNameApp() {
            return dictNameApp;
        }

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public void setDictNameApp(String dictNameApp) {
            this.dictNameApp = dictNameApp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }


    @Override
    public String toString() {
        return "DocumentInfoBean{" +
                "list=" + list +
                ", subTitles=" + subTitles +
                ", subKeyWords=" + subKeyWords +
                ", paramList=" + paramList +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
