/*
 * Wraps the list of topic categories returned in result; each Result holds an id, type, name and
 * image as text.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of the topic categories.
 */
public class HomeTopicTypeBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String id;
        private String type;
        private String name;
        private String img;

        /**
         * Leaves type unset, so a Result built here returns null from getType.
         */
        public Result(String id, String name, String img) {
            this.id = id;
            this.name = name;
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
