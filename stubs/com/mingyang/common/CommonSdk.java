// Stand-in for the mingyang common SDK core (plain: keeps the config; no device-id service, so the OAID answer is empty).
package com.mingyang.common;

import android.content.Context;

import com.mingyang.common.bean.BaseConfig;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class CommonSdk {

    private static final CommonSdk INSTANCE = new CommonSdk();

    private BaseConfig config;

    public static CommonSdk getInstance() {
        return INSTANCE;
    }

    public BaseConfig getConfig() {
        return config;
    }

    public void init(String appId, BaseConfig config) {
        this.config = config;
    }

    public void requestOaid(Context context, OnGetOaidListener listener) {
        if (config != null) {
            config.setOaid("");
        }
        listener.onGetOaid("");
    }

    public void initTracker(String trackerName, boolean debug) {
    }

    /** The session fields (userid, sid) live in the config. */
    public BaseConfig getSession() {
        return config;
    }
}
