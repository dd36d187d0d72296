/*
 * Holds a stream reply's int code, its message and a Data object with untyped results.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * A stream reply whose data is an object: code 200 carries the answer in data.results.
 */
public class StreamChatErrInfo {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The elements are typed Object, so callers must check or convert each one before use.
         */
        private List<Object> results;

        public List<Object> getResults() {
            return results;
        }
    }
}
