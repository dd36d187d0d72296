/*
 * Wraps one parsed link result in Data, whose type decides which of the other fields apply.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of a link parse: type 1 is a video (play address and size in MB), type 2 a picture set.
 */
public class ExtractCopyDataInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An int, so a missing type reads as 0, which is neither kind.
         */
        private int type;
        /**
         * Text, not a number, so it must be parsed before sizes are compared.
         */
        private String size;
        private String playAddr;
        private List<String> pics;

        public int getType() {
            return type;
        }

        public String getSize() {
            return size;
        }

        public String getPlayAddr() {
            return playAddr;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
