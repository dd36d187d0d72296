// Stand-in for the Umeng share/sign-in SDK's platform enum.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, QQ }
