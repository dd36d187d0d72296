package com.ixleno.aigwxz.crypto;

import httpclient.HttpRequest;
import httpclient.HttpResponse;
import httpclient.RequestInterceptor;

import java.io.IOException;
import java.util.Map;

public class HeaderInterceptor implements RequestInterceptor {
    private Map<String, String> headers;

    @Override
    public HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        // 1. 克隆并修改请求
        HttpRequest.Builder newRequest = chain.request().newBuilder();
        // A null or empty header map leaves the request unchanged. addHeader appends rather than
        // replaces, so an existing header of the same name is kept.
        if (null != headers && headers.size() > 0) {
            for (String key : headers.keySet()) {
                newRequest.addHeader(key, headers.get(key)).build();
            }
        }

        // 2. 执行请求并返回响应
        return chain.proceed(newRequest.build());
    }
}
