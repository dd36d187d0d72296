/*
 * For each request, intercept reads app.server through serverUrl. When the value parses, only the
 * URL's scheme, host and port are rewritten before proceeding. The property is read anew every
 * time, so changing it takes effect on the next request.
 */
package com.ixleno.aigwxz.crypto;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor every HTTP client of the app adds. When the system property {@code app.server}
 * (for example {@code http://127.0.0.1:8099}) is set, each request goes to that server instead of
 * the host in the code, with its path and query kept; unset, requests pass unchanged.
 */
public class SharedClientInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "app.server";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = serverUrl();
        if (server == null) {
            return chain.proceed(request);
        }
        // Path, query, headers and body are kept. Any path given in the server value is dropped,
        // since only its scheme, host and port are copied.
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /**
     * The server named by {@code app.server}, or null when the property is unset or not a URL.
     */
    public static HttpUrl serverUrl() {
        String value = System.getProperty(SERVER_PROPERTY);
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }
}
