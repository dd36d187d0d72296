// Stand-in: MagicIndicator's UIUtil under its obfuscated name (dp to px).
package net.lucode.hackware.magicindicator.ILIIu4e281u4e28;

import android.content.Context;

public class LliL_2 {

    /** dip2px. */
    public static int iiLl丨11LI(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
