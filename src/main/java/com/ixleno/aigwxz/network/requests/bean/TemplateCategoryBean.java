/*
 * Wraps the category records two levels down, in data and then record; each Record has a name and
 * an int code.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of the PPT template categories.
 */
public class TemplateCategoryBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply has no record list.
         */
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        public static class Record {
            private String name;
            /** The category's classify code, sent back as the template list's int classifyCode. */
            private int code;

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
