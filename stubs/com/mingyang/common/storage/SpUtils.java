// Stand-in for the mingyang common SDK's key-value store (storage package): real, the same store as utils.SpUtils.
package com.mingyang.common.storage;

public class SpUtils {

    public static Object get(String key, Object defaultValue) {
        return com.mingyang.common.utils.SpUtils.get(key, defaultValue);
    }

    public static void put(String key, Object value) {
        com.mingyang.common.utils.SpUtils.put(key, value);
    }
}
