/*
 * Stores, for each kind of collected personal information, a list of ShareInfo records as a Gson
 * JSON array. All lists sit in the one preferences file "personal_record", each under its kind's
 * constant as the key. getInstance gives the one shared store, getRecords decodes one key's array,
 * and saveRecords encodes and writes a whole list back. A change is therefore a read, edit and
 * write of the full list.
 */
package com.ixleno.aigwxz.xzui.activity.personal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleno.aigwxz.account.ShareInfo;
import com.ixleno.aigwxz.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, per kind of personal information, the list of times the app collected it, for the
 * "personal information collected" screen. Each list is stored as JSON in its own preferences
 * file.
 */
public class PersonalRecordStore {
    private static final String FILE_NAME = "personal_record";

    public static final String CLIPBOARD = "clipboard";
    public static final String DEVICE_MODEL = "device_model";
    public static final String OS_VERSION = "os_version";
    public static final String SERIAL_NUMBER = "serial_number";
    public static final String OAID = "oaid";
    public static final String ANDROID_ID = "android_id";
    public static final String APP_INSTALL = "app_install";
    public static final String RESOLUTION = "resolution";
    public static final String LOGIN_IP = "login_ip";
    public static final String OPERATOR = "operator";
    public static final String SYSTEM_LOG = "system_log";
    public static final String PHONE_LOGIN_COUNT = "phone_login_count";
    public static final String THIRD_LOGIN_COUNT = "third_login_count";
    /** The oaid records, which the screen lists under OAID. */
    public static final String KEY_OAID_RECORD = OAID;
    /** The clipboard records, which the screen lists under CLIPBOARD. */
    public static final String KEY_COPY_RECORD = CLIPBOARD;

    /**
     * Created lazily on the first getInstance call. The store keeps no list in memory, only the
     * Gson instance, so every read goes to preferences.
     */
    private static PersonalRecordStore instance;
    private final Gson gson = new Gson();

    private PersonalRecordStore() {
    }

    public static synchronized PersonalRecordStore getInstance() {
        if (instance == null) {
            instance = new PersonalRecordStore();
        }
        return instance;
    }

    /** The stored list, or an empty one; never null. */
    public List<ShareInfo> getRecords(String key) {
        // A key never written returns the "" default and yields a new empty list.
        String json = (String) SPUtils.get(FILE_NAME, key, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<ShareInfo> list = gson.fromJson(json, new TypeToken<List<ShareInfo>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            // Malformed JSON reads as an empty list instead of failing, and the next saveRecords
            // for that key overwrites it.
            return new ArrayList<>();
        }
    }

    public void saveRecords(String key, List<ShareInfo> records) {
        // A null list is written as an empty JSON array, so the next getRecords returns an empty
        // list.
        SPUtils.put(FILE_NAME, key, gson.toJson(records == null ? new ArrayList<ShareInfo>() : records));
    }
}
