/*
 * Keeps one lazily loaded session object, parsed from a JSON text in private preferences, and save
 * writes the whole object back. The Gson here excludes only transient fields, so static fields
 * such as userId are written and read along with each instance. The file's constants and the
 * cached instance are marked transient to keep them out of that text. getInstance and clear are
 * synchronized on the class, so a clear cannot race a first load.
 */
package com.ixleno.aigwxz.network.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixleno.aigwxz.GwxzApplication;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user: ids, profile, sign-in credentials and VIP fields. The whole session, its
 * static fields included, is kept as one JSON text in the "user_session" preferences; it is read
 * on first use and written by save().
 */
public class UserSession {
    private static final transient String FILE_NAME = "user_session";
    private static final transient String KEY = "session";
    /**
     * Replacing Gson's default exclusions with TRANSIENT alone is what lets static fields travel
     * in the JSON; a new static field must be marked transient to stay out.
     */
    private static final transient Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();

    private static transient UserSession instance;

    public static String userId = "";
    public static String sessionId = "";
    public static String loginKey = "";
    public static String cachedUserId = "";
    public static String cachedToken = "";

    public String token = "";
    public String nickname = "";
    /** 0 male, 1 female (or the number the server sent). */
    public int gender;
    public String avatarUrl = "";
    public String telephone = "";
    public String email = "";
    public String qq = "";
    public String weixin = "";
    public String userDeviceId = "";
    /** How the user signed in, with the name, password and union id sent for it. */
    public String authType = "";
    public String authName = "";
    public String authPassword = "";
    public String authUnionId = "";
    public String openId = "";
    public String account = "";
    public String inviteCode = "";
    public String registerTime = "";
    public boolean isFirstLogin;
    /** 2 after sign-out. */
    public int loginStatus;
    public String loginTip = "";
    public int balance;
    public int vipLevel;
    public String vipEndTime = "";
    public String vipStatus = "";
    public String vipInfo = "";
    public List<Object> records = new ArrayList<>();
    public List<Object> benefits = new ArrayList<>();
    /** Free trial uses left, as the server last reported. */
    public int freeTrialCount;
    /**
     * Private, yet Gson writes it with the other fields, so it survives restarts.
     */
    private int playbackPosition;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /** Reads the stored session if it is not read yet. */
    public static void ensureLoaded() {
        getInstance();
    }

    private static UserSession load() {
        // A missing or empty text, or one that fails to parse, gives a fresh default session
        // instead of an exception.
        String json = prefs().getString(KEY, "");
        if (json != null && !json.isEmpty()) {
            try {
                UserSession session = GSON.fromJson(json, UserSession.class);
                if (session != null) {
                    return session;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new UserSession();
    }

    private static SharedPreferences prefs() {
        return GwxzApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void save() {
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        prefs().edit().putString(KEY, GSON.toJson(this)).apply();
    }

    /**
     * Writes the session held in memory and drops it; the next getInstance() reads it back from
     * the preferences.
     */
    public static synchronized void clear() {
        if (instance != null) {
            instance.save();
        }
        instance = null;
    }

    public boolean isLoggedIn() {
        // Reads the static userId, so the answer is the same for every instance.
        return userId != null && !userId.isEmpty();
    }

    public int getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(int position) {
        playbackPosition = position;
        // Each call rewrites the whole session JSON, not just the position.
        save();
    }
}
