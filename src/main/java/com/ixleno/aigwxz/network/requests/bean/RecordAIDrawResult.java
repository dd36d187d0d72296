/*
 * Only the nested DataDTO carries data, one drawing's URL; the outer class has no fields.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * A drawing of the AI drawing history.
 */
public class RecordAIDrawResult {

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
