// Stand-in for the mingyang common SDK's user info access: the session fields of the CommonSdk config.
package com.mingyang.common;

import com.mingyang.common.bean.BaseConfig;

public class CommonManager {

    private static final CommonManager INSTANCE = new CommonManager();

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    public BaseConfig getUserInfo() {
        return CommonSdk.getInstance().getConfig();
    }
}
