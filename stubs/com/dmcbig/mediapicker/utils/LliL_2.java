// Stand-in: the dmcbig media picker's ScreenUtils under its obfuscated name (dp to px, wide-screen check).
package com.dmcbig.mediapicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class LliL_2 {

    /** Screens at least this wide (dp) count as wide: tablets, and phones on their side. */
    private static final int WIDE_SCREEN_DP = 600;

    /** dp to px. */
    public static int iiLl丨11LI(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Whether the activity's screen is wide. */
    public static boolean 丨lLlLI(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return LiLl1L(config.screenWidthDp, config.screenHeightDp);
    }

    /** Whether a screen of this size (dp) is wide. */
    public static boolean LiLl1L(int screenWidthDp, int screenHeightDp) {
        return screenWidthDp >= WIDE_SCREEN_DP;
    }
}
