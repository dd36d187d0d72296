/*
 * Looks up where a package's APK is installed through the PackageManager and reads the zip
 * archive's comment. Any failure, such as an unknown package or an unreadable archive, gives the
 * empty string, so callers never get null.
 */
package com.ixleno.aigwxz.utils;

import android.content.pm.ApplicationInfo;

import com.ixleno.aigwxz.GwxzApplication;

import java.util.zip.ZipFile;

/**
 * The ad track id that a promotion channel writes into the installed APK's zip comment.
 */
public class AdUtils {

    /** The comment of the installed APK of that package, trimmed; "" when it has none. */
    public static String getTrackId(String packageName) {
        try {
            ApplicationInfo info = GwxzApplication.getInstance().getPackageManager()
                    .getApplicationInfo(packageName, 0);
            if (info.sourceDir == null) {
                return "";
            }
            // try-with-resources closes the archive even when reading the comment throws.
            try (ZipFile apk = new ZipFile(info.sourceDir)) {
                String comment = apk.getComment();
                return comment == null ? "" : comment.trim();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
