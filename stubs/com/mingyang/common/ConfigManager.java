// Stand-in for the mingyang common SDK's config access: the one config that CommonSdk.init was given.
package com.mingyang.common;

import com.mingyang.common.bean.BaseConfig;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public BaseConfig getConfig() {
        return CommonSdk.getInstance().getConfig();
    }

    public BaseConfig getBaseConfig() {
        return CommonSdk.getInstance().getConfig();
    }
}
