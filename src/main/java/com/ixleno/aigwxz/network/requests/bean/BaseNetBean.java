/*
 * Generic wrapper exposing only the reply's data part, which is null when absent.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * Reply whose data part is of type T.
 */
public class BaseNetBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
