/*
 * OkHttp interceptor that copies each entry of its headers map onto the outgoing request before
 * passing it down the chain.
 */
package com.ixleno.aigwxz.crypto;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headers;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 1. 克隆并修改请求
        Request.Builder requestBuilder = chain.request().newBuilder();
        // With headers null or empty the request goes on unchanged; addHeader appends, so an
        // existing header of the same name stays.
        if (null != headers && headers.size() > 0) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key)).build();
            }
        }

        // 2. 执行请求并返回响应
        return chain.proceed(requestBuilder.build());
    }
}
