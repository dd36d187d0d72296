package com.ixleno.baseutils.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for files the app writes.
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    /** A name from the current time to the millisecond; no extension. */
    public static String newFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
