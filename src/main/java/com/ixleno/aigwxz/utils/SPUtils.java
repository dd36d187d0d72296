/*
 * Wraps SharedPreferences so that callers pass plain Objects. put picks the typed setter from the
 * value's runtime class, and get picks the typed getter from the default's class. A value must
 * therefore be read back with a default of the same type it was stored with. Most calls use the
 * default file FILE_NAME, and the trial helpers build their counters on top of get and put.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixleno.aigwxz.GwxzApplication;

import java.util.Set;

/**
 * Key-value settings in the app's SharedPreferences. A value is read back with the type of the
 * default that is passed in.
 */
public class SPUtils {
    /**
     * The preferences file used by every overload without a file argument, including remove and
     * clear.
     */
    public static final String FILE_NAME = "share_data";
    /** How many times a non-VIP may use a feature that judgeTrialTimes guards. */
    public static final int TRIAL_TIMES = 1;
    private static final String TRIAL_PREFIX = "trial_times_";

    /**
     * Every call looks the file up again through the application instance, so
     * GwxzApplication.getInstance() must already be set.
     */
    private static SharedPreferences prefs(String file) {
        return GwxzApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        put(FILE_NAME, key, value);
    }

    @SuppressWarnings("unchecked")
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so a set holding non-String elements is stored as given.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Other types, for example a Double, are stored as their toString text and come back
            // as a String.
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // right after put already sees the value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        return get(FILE_NAME, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static Object get(String file, String key, Object defaultValue) {
        SharedPreferences sp = prefs(file);
        // The default's type picks the getter. For example, put("n", 3) followed by get("n", 0)
        // gives Integer 3, but get("n", "") throws ClassCastException because the stored value is
        // an int.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultValue);
        }
        // A null default, or a default of any other type, reads the raw stored value, whatever its
        // type, and falls back to the default only when the key is absent.
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(String key) {
        prefs(FILE_NAME).edit().remove(key).apply();
    }

    public static void clear() {
        prefs(FILE_NAME).edit().clear().apply();
    }

    /** True while the trial of this feature has not been used up. */
    public static boolean judgeTrialTimes(String key) {
        // The counter is stored as an Integer under "trial_times_" plus the key. With TRIAL_TIMES
        // 1, a counter of 0 gives true; after one useTrialTimes the counter is 1 and this gives
        // false.
        return (int) get(TRIAL_PREFIX + key, 0) < TRIAL_TIMES;
    }

    /** Counts one use of the trial of this feature. */
    public static void useTrialTimes(String key) {
        // Reads, increments and writes back without locking, and it counts even after the trial is
        // used up.
        put(TRIAL_PREFIX + key, (int) get(TRIAL_PREFIX + key, 0) + 1);
    }
}
