package com.ixleno.aigwxz.crypto;

/**
 * The interceptor of the client built by {@link ApiConfig#createInterceptedClient()}: the same
 * server redirection as {@link SharedClientInterceptor}.
 */
public class CustomClientInterceptor extends SharedClientInterceptor {
}
