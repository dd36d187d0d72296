/*
 * Holds a status, a descinfo and a list of ImgmovietextsDTO entries. The outer class only gives
 * access to those three fields, and each entry is a flat set of string fields with matching
 * getters and setters.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class MovieTextSampleResult {

    private String descinfo;
    /**
     * Null until set rather than an empty list, so code that iterates it must check first.
     */
    private List<ImgmovietextsDTO> imgmovietexts;
    private String status;

    public String getDescinfo() {
        return descinfo;
    }

    public List<ImgmovietextsDTO> getImgmovietexts() {
        return imgmovietexts;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setImgmovietexts(List<ImgmovietextsDTO> imgmovietexts) {
        this.imgmovietexts = imgmovietexts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so entries can be built on their own without an outer result instance.
     */
    public static class ImgmovietextsDTO {
        private String area;
        private String content;
        private String director;
        private String hid;
        /**
         * This id is a String while MovieTypeBean uses an int id, so values from the two classes
         * need converting before they can be compared.
         */
        private String id;
        private String movieType;
        private String title;
        /**
         * Weight and year are strings like every other field here, so comparing them as strings
         * orders by text and puts 9 after 10 unless they are parsed first.
         */
        private String weight;
        private String year;

        public String getArea() {
            return area;
        }

        public String getContent() {
            return content;
        }

        public String getDirector() {
            return director;
        }

        public String getHid() {
            return hid;
        }

        public String getId() {
            return id;
        }

        public String getMovieType() {
            return movieType;
        }

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }

        public String getYear() {
            return year;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMovieType(String movieType) {
            this.movieType = movieType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
