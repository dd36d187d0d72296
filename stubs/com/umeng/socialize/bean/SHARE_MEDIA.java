// Stand-in for the Umeng share/sign-in SDK's platform enum (the name is the platform key: WeChat's contains "wx", QQ's is "qq").
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
