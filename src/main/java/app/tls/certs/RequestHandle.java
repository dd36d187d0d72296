/*
 * Pairs an in-flight OkHttp request with a way to cancel it.
 */
package app.tls.certs;

import okhttp3.Request;

/**
 * A running HTTP request: the request it sent, and a way to stop it.
 */
public interface RequestHandle {

    Request request();

    void cancel();
}
