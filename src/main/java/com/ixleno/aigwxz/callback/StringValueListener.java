/*
 * Single-method listener that receives one string value.
 */
package com.ixleno.aigwxz.callback;

public interface StringValueListener {

    void onValue(String value);
}
