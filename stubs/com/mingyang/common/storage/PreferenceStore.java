// Stand-in for the mingyang common SDK's preference store: real, the same store as utils.SpUtils.
package com.mingyang.common.storage;

import com.mingyang.common.utils.SpUtils;

public class PreferenceStore {

    public static String getString(String key, String defaultValue) {
        return SpUtils.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SpUtils.putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return SpUtils.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SpUtils.putInt(key, value);
    }
}
