/*
 * Maps each backend service area to the URL path prefix that callers pass as the base domain for
 * requests.
 */
package com.ixleno.aigwxz.api;

/**
 * 接口路径枚举
 */
public enum ApiPath {
    PRODUCT("/biz/product"),
    RIGHTS("/biz/rights"),
    BASE_API("/biz/base/api"),
    BASE("/biz/base"),
    I2V_API("/unified-video/api"),
    CHAT_API("/chat/api");

    private final String path;

    ApiPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
