package com.ixleno.aigwxz.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.ixleno.aigwxz.AppConstants;
import com.ixleno.aigwxz.GwxzApplication;
import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

/**
 * App-wide helpers: app and device facts, SDK start, and small view and text helpers.
 */
public class Utils {
    private static final String KEY_DEVICE_ID = "device_id";

    /** The channel this build was made for. */
    public static String getAppChannel() {
        return AppConstants.channel;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = GwxzApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The system's Android id, or "" when the system has none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(GwxzApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The Android id, or, where the system has none, a random id made once and kept in the
     * preferences, so the value stays the same across starts.
     */
    public static String getDeviceId(Context context) {
        String androidId = getAndroidId();
        if (!StringUtil.isEmpty(androidId)) {
            return androidId;
        }
        String saved = (String) SPUtils.get(KEY_DEVICE_ID, "");
        if (StringUtil.isEmpty(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(KEY_DEVICE_ID, saved);
        }
        return saved;
    }

    /** Starts the Umeng SDK; called only after the user agreed to the privacy policy. */
    public static void UMInit(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static String getPricacyUrl() {
        return "https://www.app-host.example/newapp/default/#/pages/privacy/privacy?app=示例应用&appid=YOUR_APP_ID";
    }

    public static String getUserStatementUrl() {
        return "https://www.app-host.example/newapp/default/#/pages/agreement/agreement?app=示例应用&appid=YOUR_APP_ID";
    }
}
