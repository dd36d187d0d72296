// Stand-in: the dmcbig media picker's duration formatter under its obfuscated name.
package com.dmcbig.mediapicker.utils;

import java.util.Locale;

public class iiLlu4e2811LI_2 {

    /** A duration in milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String I丨L1I(long durationMs) {
        long totalSeconds = Math.max(0L, durationMs) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
