/*
 * Keeps per-user ban records and violation counters in one preferences file, one key per user id
 * and one per violations_ plus the id. Apart from a Gson instance the singleton holds no state, so
 * every call reads or writes the preferences directly.
 */
package com.ixleno.aigwxz.account;

import com.google.gson.Gson;
import com.ixleno.aigwxz.manager.bean.BanInfo;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;

/**
 * Per-user ban records and violation counts, kept in the "ban_info" preferences. A record with
 * state "1" means the user is banned.
 */
public class BanManager {
    private static final String FILE_NAME = "ban_info";
    private static final String COUNT_PREFIX = "violations_";
    private static BanManager instance;
    private final Gson gson = new Gson();

    private BanManager() {
    }

    public static synchronized BanManager getInstance() {
        if (instance == null) {
            instance = new BanManager();
        }
        return instance;
    }

    /** Ban checks run while the remote config sets a violation limit. */
    public boolean isBanEnabled() {
        return RemoteConfig.getInstance().getBanNum() > 0;
    }

    /** The stored record of the user, null when there is none. */
    public BanInfo getBanInfo(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return null;
        }
        String json = (String) SPUtils.get(FILE_NAME, userId, "");
        // An empty stored string counts as no record; otherwise the JSON is parsed into BanInfo.
        return StringUtil.isEmpty(json) ? null : gson.fromJson(json, BanInfo.class);
    }

    /** Stores the user as banned. */
    public void setBanned(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        BanInfo info = new BanInfo();
        info.state = "1";
        SPUtils.put(FILE_NAME, userId, gson.toJson(info));
    }

    /** Forgets the user's record and violations. */
    public void clearBanStatus(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        // Both the record key and the counter key are written, so ban state and count are reset
        // together.
        SPUtils.put(FILE_NAME, userId, null);
        SPUtils.put(FILE_NAME, COUNT_PREFIX + userId, null);
    }

    /** Counts one more violation of the user and returns the new count. */
    public int addViolation(String userId) {
        // A missing counter reads as 0, so the first violation returns 1; unlike the other
        // methods, an empty id is not rejected here.
        int count = (int) SPUtils.get(FILE_NAME, COUNT_PREFIX + userId, 0) + 1;
        SPUtils.put(FILE_NAME, COUNT_PREFIX + userId, count);
        return count;
    }
}
