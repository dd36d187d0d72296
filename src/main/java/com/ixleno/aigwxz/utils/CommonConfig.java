/*
 * Every getter rebuilds its path from getRootPath and passes it through dir, which creates the
 * folder with mkdirs when it is absent and returns the same string, so callers can append a file
 * name straight away. Because nothing is cached, each call checks the folder again, and a folder
 * deleted at run time is recreated on the next call.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;

import com.ixleno.aigwxz.GwxzApplication;

import java.io.File;

/**
 * The app's folders, each ending in "/" and created when first asked for. They live in the app's
 * external files folder, or in its internal one when there is no external storage.
 */
public class CommonConfig {

    public static String getRootPath() {
        Context context = GwxzApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir(null) returns null when shared storage is unavailable, so the
        // internal files folder is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        // The trailing slash lets the subfolder getters concatenate directly, for example root +
        // "tmp/".
        return dir(root.getAbsolutePath() + "/");
    }

    public static String getCachePath() {
        return dir(getRootPath() + "cache/");
    }

    public static String getWorksPath() {
        return dir(getRootPath() + "works/");
    }

    public static String getConfPath() {
        return dir(getRootPath() + "conf/");
    }

    public static String getMusicPath() {
        return dir(getRootPath() + "music/");
    }

    public static String getImagePath() {
        return dir(getRootPath() + "image/");
    }

    public static String getTmpPath() {
        return dir(getRootPath() + "tmp/");
    }

    public static String getLogPath() {
        return dir(getRootPath() + "log/");
    }

    /** The file that keeps the coupon shown in the VIP dialog. */
    public static String getCouponFilePath() {
        // Only the conf folder is created here; writing the JSON file itself is left to the
        // caller.
        return getConfPath() + "coupon.json";
    }

    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
