/*
 * Wraps the category list one level down, in Data, behind a text code.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of the example categories: code "0" is success.
 */
public class ExampleDataRsp {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply has no list, so check code first, then data, then list.
         */
        private List<ExampleDataItem> list;

        public List<ExampleDataItem> getList() {
            return list;
        }
    }
}
