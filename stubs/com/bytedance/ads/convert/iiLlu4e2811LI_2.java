// Stand-in for the ByteDance ad-conversion SDK's (obfuscated) entry object (plain: init does nothing; no ad service).
package com.bytedance.ads.convert;

import android.content.Context;

public class iiLlu4e2811LI_2 {

    public static final iiLlu4e2811LI_2 Ll丨iiL = new iiLlu4e2811LI_2();

    public void ilL1lLl丨(Context context, com.bytedance.ads.convert.lu4e28.iiLlu4e2811LI_2 config) {
    }
}
