/*
 * Builds file names from the current local time, including milliseconds, so names made in
 * different milliseconds differ.
 */
package com.ixleno.baseutils.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new files.
 */
public class FileNameUtil {

    /** The current time to the millisecond, e.g. "20240101_120000_123", without extension. */
    public static String newFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }
}
