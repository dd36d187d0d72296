/*
 * Same shape as ExampleDataRsp, but its Data list holds ExampleItem texts.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of an example list: code "0" is success.
 */
public class ExampleListRsp {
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
         * Null when the reply omits it.
         */
        private List<ExampleItem> list;

        public List<ExampleItem> getList() {
            return list;
        }
    }
}
