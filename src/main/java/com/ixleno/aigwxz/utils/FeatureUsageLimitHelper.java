/*
 * Gates features by counting successful uses per feature and per logged-in user in a preferences
 * file. canUse runs before a feature: it sends anonymous users to a login prompt, checks VIPs
 * against a daily quota and others against a lifetime trial count, and offers a VIP prompt when
 * that runs out. onUseSuccess must be called after the feature succeeds, since canUse never
 * increments a counter.
 */
package com.ixleno.aigwxz.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.callback.ItemsClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FeatureUsageLimitHelper {
    /**
     * All four built-in rules allow no non-VIP trials and 20 VIP uses a day.
     */
    public static final UsageRule RULE_EXTRACT_COPY = new UsageRule("extract_copy", "文案提取", 0, 20, 5);
    public static final UsageRule RULE_RECORD_TO_TEXT = new UsageRule("record_to_text", "录音转文字", 0, 20, 5);
    public static final UsageRule RULE_VIDEO_FORMAT = new UsageRule("video_format", "视频格式转换", 0, 20, 5);
    public static final UsageRule RULE_REMOVE_WATERMARK = new UsageRule("remove_watermark", "去水印", 0, 20, 5);

    private static final String FILE_NAME = "feature_usage_limit";
    private static final String KEY_TRIAL_COUNT = "trial_count";
    private static final String KEY_VIP_DATE = "vip_date";
    private static final String KEY_VIP_COUNT = "vip_count";

    private FeatureUsageLimitHelper() {
    }

    /**
     * For example, feature "extract_copy", user "42" and suffix "trial_count" give the key
     * "extract_copy_42_trial_count".
     */
    private static String buildKey(UsageRule rule, String userId, String suffix) {
        return rule.featureKey + "_" + userId + "_" + suffix;
    }

    public static boolean canUse(Activity activity, UsageRule rule) {
        if (activity == null || rule == null) {
            return false;
        }
        String userId = getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            showLoginTip(activity);
            return false;
        }
        // VIPs are checked first, so a VIP is never blocked by the trial count.
        if (VipManager.getInstance().isVip()) {
            int currentCount = getVipDailyCount(rule, userId);
            if (currentCount >= getVipDailyLimit(rule)) {
                Iu4e28IL11.iiI1("今日次数已用尽");
                return false;
            }
            return true;
        }

        // A limit of zero or less means there is no trial, so non-VIPs go straight to the VIP
        // prompt.
        if (rule.nonVipSuccessLimit <= 0) {
            showVipTip(activity, rule.featureName);
            return false;
        }

        int nonVipUsed = getTrialCount(rule, userId);
        if (nonVipUsed >= rule.nonVipSuccessLimit) {
            showVipTip(activity, rule.featureName + "试用次数已用尽");
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string when logged out or when the ID is null, so callers need only an
     * emptiness check; trimming keeps the storage keys stable.
     */
    private static String getCurrentUserId() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return "";
        }
        String userId = UserSession.userId;
        return userId != null ? userId.trim() : "";
    }

    public static void onUseSuccess(UsageRule rule) {
        if (rule == null) {
            return;
        }
        String userId = getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // VIP status is read again here, so the counter bumped matches the status at success time.
        if (VipManager.getInstance().isVip()) {
            int currentCount = getVipDailyCount(rule, userId);
            SPUtils.put(FILE_NAME, buildKey(rule, userId, KEY_VIP_COUNT), currentCount + 1);
            return;
        }
        int trialCount = getTrialCount(rule, userId);
        SPUtils.put(FILE_NAME, buildKey(rule, userId, KEY_TRIAL_COUNT), trialCount + 1);
    }

    private static String getToday() {
        // This date string keys the VIP daily quota and follows the device's clock and default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static int getTrialCount(UsageRule rule, String userId) {
        return (int) SPUtils.get(FILE_NAME, buildKey(rule, userId, KEY_TRIAL_COUNT), 0);
    }

    private static int getVipDailyCount(UsageRule rule, String userId) {
        String today = getToday();
        String dateKey = buildKey(rule, userId, KEY_VIP_DATE);
        String countKey = buildKey(rule, userId, KEY_VIP_COUNT);
        // When the stored day differs from today, including the first use when nothing is stored,
        // today is saved and the count reset to 0, so the quota refills each day.
        String savedDate = (String) SPUtils.get(FILE_NAME, dateKey, "");
        if (!TextUtils.equals(today, savedDate)) {
            SPUtils.put(FILE_NAME, dateKey, today);
            SPUtils.put(FILE_NAME, countKey, 0);
            return 0;
        }
        return (int) SPUtils.get(FILE_NAME, countKey, 0);
    }

    /**
     * A positive remote limit overrides the rule's own; with a remote value of 0 and a rule of 20,
     * the limit is 20.
     */
    private static int getVipDailyLimit(UsageRule rule) {
        int onlineLimit = RemoteConfig.getInstance().getVipDailyLimit();
        if (onlineLimit > 0) {
            return onlineLimit;
        }
        return rule.vipDailyLimit;
    }

    private static void showLoginTip(Activity activity) {
        Utils.showTip(activity, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                // Only index 1 opens login; any other index does nothing here.
                if(index == 1){
                    Utils.goLogin(activity);
                }
            }
        });
    }

    private static void showVipTip(Activity activity, String title) {
        Utils.showTip(activity, title + "，请开通VIP会员!", "取消", "开通", new ItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                if(index == 1){
                    Utils.goCharge(activity);
                }
            }
        });
    }

    /**
     * Per-feature limits; featureKey is part of every storage key, so changing it starts all
     * counts afresh.
     */
    public static final class UsageRule {
        public final String featureKey;
        public final String featureName;
        public final int nonVipSuccessLimit;
        public final int vipDailyLimit;
        public final int debugVipDailyLimit;

        public UsageRule(String featureKey, String featureName, int nonVipSuccessLimit, int vipDailyLimit,
                         int debugVipDailyLimit) {
            this.featureKey = featureKey;
            this.featureName = featureName;
            this.nonVipSuccessLimit = nonVipSuccessLimit;
            this.vipDailyLimit = vipDailyLimit;
            this.debugVipDailyLimit = debugVipDailyLimit;
        }
    }
}
