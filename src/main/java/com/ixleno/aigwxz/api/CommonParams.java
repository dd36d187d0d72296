/*
 * Wraps the common request parameters from ApiConfig in an org.json JSONObject so they can be
 * nested in request bodies.
 */
package com.ixleno.aigwxz.api;

import com.ixleno.aigwxz.crypto.ApiConfig;

import org.json.JSONObject;

/**
 * Base of the document clients: the common request base as a JSON object.
 */
public class CommonParams {

    /**
     * The fields of {@link ApiConfig#buildCommonParams()} as a JSON object, so that it nests in a
     * request body and prints as JSON.
     */
    public static JSONObject buildCommonParams() {
        return new JSONObject(ApiConfig.buildCommonParams());
    }
}
