/*
 * Single-method base for receiving a string result through onResult.
 */
package com.ixleno.aigwxz.account;

public abstract class StringCallback {

    public abstract void onResult(String result);
}
