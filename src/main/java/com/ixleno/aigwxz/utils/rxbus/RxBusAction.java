/*
 * Names three bus action channels: record, music and refresh.
 */
package com.ixleno.aigwxz.utils.rxbus;

public class RxBusAction {
    public final static String Record = "record";
    public final static String Music = "music";
    public final static String Refresh = "refresh";
}
