/*
 * Returns the absolute path of the primary shared storage root, for code that builds file paths
 * beneath it.
 */
package com.ixleno.aigwxz.utils;

import android.os.Environment;

/**
 * The shared storage root.
 */
public class SDCardHelper {

    /** The absolute path of the shared storage root, e.g. "/storage/emulated/0". */
    @SuppressWarnings("deprecation")
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
