// Stand-in: ConvenientBanner's ScreenUtil under its obfuscated name (JCenter only, gone).
package com.bigkoo.convenientbanner.ILiL;

import android.content.Context;

public class iiLlu4e2811LI_2 {

    /** Screen width in px. */
    public static int l丨(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
