/*
 * Holds a response's status and descinfo strings with a list of nested Data entries, each carrying
 * an id, type, title, icon, sample, valid string and a list of image strings. Both classes can be
 * built complete through a constructor or empty and then filled by setters, and both print every
 * field in toString.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class OfficialDocumentTempBean {
    String  status;
    String descinfo;
    List<Data> data;
    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public OfficialDocumentTempBean(String status, String descinfo, List<Data> data) {
        this.status = status;
        this.descinfo = descinfo;
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves status, descinfo and data null until the setters run.
     */
    public OfficialDocumentTempBean() {
    }

    @Override
    public String toString() {
        // The data list prints through List.toString, which calls Data.toString on each entry, so
        // one call shows the whole response.
        return "OfficialDocumentTempBean{" +
                "status='" + status + '\'' +
                ", descinfo='" + descinfo + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class Data{
        String id;
        String type;
        String title;
        String icon;
        String sample;
        String valid;
        List<String> imgs;

        /**
         * Stores the imgs list reference as given.
         */
        public Data(String id, String type, String title, String icon, String sample, String valid, List<String> imgs) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.icon = icon;
            this.sample = sample;
            this.valid = valid;
            this.imgs = imgs;
        }

        /**
         * Sets only id, title and icon; type, sample, valid and imgs stay null, so getImgs returns
         * null for entries built this way.
         */
        public Data(String id,String title,String icon) {
            this.id = id;
            this.title=title;
            this.icon=icon;
        }

        /**
         * Leaves every field null until the setters run.
         */
        public Data() {
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getSample() {
            return sample;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValid() {
            return valid;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", sample='" + sample + '\'' +
                    ", valid='" + valid + '\'' +
                    ", imgs=" + imgs +
                    '}';
        }
    }
}
