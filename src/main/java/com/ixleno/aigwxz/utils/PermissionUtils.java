/*
 * Returns false at the first permission that is not held, and true when all pass, which includes
 * an empty list. MANAGE_EXTERNAL_STORAGE is not granted through the runtime-permission check, so
 * from Android 11 (R) it is tested with Environment.isExternalStorageManager.
 */
package com.ixleno.aigwxz.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds permissions. "All files access" is asked of the system's own switch
 * from Android 11 on, and counts as held below that.
 */
public class PermissionUtils {

    /** True when every one of the permissions is held. */
    public static boolean checkPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
