/*
 * Holds app-wide switches and limits in one lazily created singleton, with fixed defaults and
 * getters only. Nothing in the class assigns a field after construction, so every getter returns
 * its initial value for the life of the process. Other classes read it directly: LoginManager
 * compares violation counts with getBanNum, and BanManager treats a limit of 0 or less as ban
 * checks turned off.
 */
package com.ixleno.aigwxz.account;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches and limits that the server would hand out. No command of the app's servers answers
 * them, so each holds the value set here, and fetchConfig() hands on the current config.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    private String adUrl = "";
    /** Milliseconds in the background after which the splash ad is shown again. */
    private long splashAdRefreshTime = 30 * 60 * 1000L;
    /**
     * Violations allowed before a ban; BanManager enables ban checks only while this is above 0.
     */
    private int banNum = 3;
    /** Seconds a new coupon stays valid. */
    private int coupouTime = 24 * 60 * 60;
    private boolean showWechatPay = true;
    /** "level1;level2" commission rates, e.g. "0.2;0.1". */
    private String proxyReward = "0.2;0.1";
    private boolean customerService = false;
    /**
     * The list getters hand out the live lists, so a caller that adds to one changes what every
     * later caller sees.
     */
    private List<String> blockedNames = new ArrayList<>();
    /** Longest audio, in milliseconds, that may be turned into text. */
    private long maxAudioToTextDuration = 60 * 60 * 1000L;
    /**
     * The preview base ends in type=, so callers append a type value directly.
     */
    private String pptPreviewUrl = "https://www.ppt-host.example/preview/?type=";
    private String pptBaseUrl = "https://www.ppt-host.example/";
    private String formatFileSizeFallback = "";
    private int templateDownCount = 3;
    private boolean requestChat = true;
    /** Keywords of model plates that are not offered. */
    private List<String> modelList = new ArrayList<>();
    private int recognizerNumber = 10;
    private int takePictureFreeTime = 3;
    /** Keyword extractions a non-VIP may run. */
    private int platformType = 3;
    private String shareDomain = "www.share-host.example";
    private boolean showYearEnd = false;
    /** "0" hide, "1" show, "2" VIPs only, "3" non-VIPs only. */
    private String isShowTxy = "1";
    private boolean hideModel = false;
    private String officeVersion = "1";
    private boolean payTipEnabled = true;
    /** Largest file, in bytes, that may be picked for text extraction. */
    private long maxFileSize = 200 * 1024 * 1024L;
    /** Longest video, in milliseconds, that may be picked for text extraction. */
    private long maxDuration = 30 * 60 * 1000L;
    private int extractCacheCount = 10;
    private int maxHistoryCount = 10;
    /** Daily uses of a limited tool for a VIP; 0 or less keeps each tool's own limit. */
    private int vipDailyLimit = 0;
    /** Real-time recording engine: 1 the cloud engine, 0 none. */
    private int recordType = 1;

    public interface ConfigCallback {
        void onConfig(RemoteConfig config);
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** Hands the current config to the callback, which may be null. */
    public void fetchConfig(ConfigCallback callback) {
        // The callback runs at once on the calling thread with the singleton, so no request or
        // delay is involved.
        if (callback != null) {
            callback.onConfig(getInstance());
        }
    }

    public String getAdUrl() { return adUrl; }
    public long getSplashAdRefreshTime() { return splashAdRefreshTime; }
    public int getBanNum() { return banNum; }
    public int getCoupouTime() { return coupouTime; }
    public boolean isShowWechatPay() { return showWechatPay; }
    public String getProxyReward() { return proxyReward; }
    public boolean isCustomerService() { return customerService; }
    public List<String> getBlockedNames() { return blockedNames; }
    public long getMaxAudioToTextDuration() { return maxAudioToTextDuration; }
    public String getPptPreviewUrl() { return pptPreviewUrl; }
    public String getPptBaseUrl() { return pptBaseUrl; }
    public String getFormatFileSizeFallback() { return formatFileSizeFallback; }
    public int getTemplateDownCount() { return templateDownCount; }
    public boolean isRequestChat() { return requestChat; }
    public List<String> getModelList() { return modelList; }
    public int getRecognizerNumber() { return recognizerNumber; }
    public int getTakePictureFreeTime() { return takePictureFreeTime; }
    public int getPlatformType() { return platformType; }
    public String getShareDomain() { return shareDomain; }
    public boolean isShowYearEnd() { return showYearEnd; }
    public String getIsShowTxy() { return isShowTxy; }
    public boolean isHideModel() { return hideModel; }
    public String getOfficeVersion() { return officeVersion; }
    public boolean isPayTipEnabled() { return payTipEnabled; }
    public long getMaxFileSize() { return maxFileSize; }
    public long getMaxDuration() { return maxDuration; }
    public int getExtractCacheCount() { return extractCacheCount; }
    public int getMaxHistoryCount() { return maxHistoryCount; }
    public int getVipDailyLimit() { return vipDailyLimit; }
    public int getRecordType() { return recordType; }
}
