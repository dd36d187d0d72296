package com.ixleno.baseutils.LliL;

import java.util.Locale;

/**
 * File-size text (under its obfuscated class and member names, as the app calls it).
 */
public final class LliL_2 {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private LliL_2() {
    }

    /** A byte count as text in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.50KB". */
    public static String ILII丨1丨(double bytes) {
        if (bytes < 1024) {
            return String.format(Locale.US, "%dB", (long) Math.max(0, bytes));
        }
        int unit = 0;
        double size = bytes;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }
}
