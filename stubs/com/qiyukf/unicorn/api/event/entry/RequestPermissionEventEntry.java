// Stand-in for the Qiyu customer-service SDK's permission-request event.
package com.qiyukf.unicorn.api.event.entry;

public class RequestPermissionEventEntry {

    private int scenesType;

    public int getScenesType() {
        return scenesType;
    }
}
