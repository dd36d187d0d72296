/*
 * Wraps a paged reply whose record list and prefixUrl sit one level down, in Data.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of a paged list: the records of type T and the URL prefix of their files.
 */
public class BaseNetListBean<T> {
    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private List<T> record;
        /**
         * One prefix for the whole page, not one per record.
         */
        private String prefixUrl;

        public List<T> getRecord() {
            return record;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }
    }
}
