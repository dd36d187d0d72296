/*
 * A lazily created singleton whose getters and setters all go through SPUtils on the one
 * preferences file. Every value is read fresh on each call, and nothing is cached in the object.
 * Setters for text replace null with the same default the getter falls back to, which keeps stored
 * values non-null. The key strings are what is stored, so renaming one loses the value saved under
 * the old key.
 */
package com.ixleno.aigwxz.utils;

/**
 * Settings and counters kept across starts, in the "common_setting" preferences.
 */
public class CommonSetting {
    private static final String FILE_NAME = "common_setting";
    private static CommonSetting instance;

    private CommonSetting() {
    }

    /**
     * synchronized keeps two threads from each creating an instance on the first call. The object
     * holds no state, so the singleton only gives callers one access point.
     */
    public static synchronized CommonSetting instance() {
        if (instance == null) {
            instance = new CommonSetting();
        }
        return instance;
    }

    private static String getString(String key, String def) {
        return (String) SPUtils.get(FILE_NAME, key, def);
    }

    private static int getInt(String key) {
        // The cast assumes an Integer is stored under the key. The default 0 means a counter
        // starts at zero before it is first written.
        return (int) SPUtils.get(FILE_NAME, key, 0);
    }

    /** The VIP end time the server last reported, "" when none. */
    public String getVipEndTime() {
        return getString("vip_end_time", "");
    }

    public void setVipEndTime(String vipEndTime) {
        SPUtils.put(FILE_NAME, "vip_end_time", vipEndTime == null ? "" : vipEndTime);
    }

    /** "1" while VIP; "-1" when signed out or unknown. */
    public String getVipStatus() {
        return getString("vip_status", "-1");
    }

    public void setVipStatus(String vipStatus) {
        SPUtils.put(FILE_NAME, "vip_status", vipStatus == null ? "-1" : vipStatus);
    }

    /** How many times in a row the VIP state was queried again after a payment. */
    public int getConsumeNums() {
        return getInt("consume_nums");
    }

    public void setConsumeNums(int nums) {
        SPUtils.put(FILE_NAME, "consume_nums", nums);
    }

    /** Free camera text extractions used. */
    public int getCameraFreeNums() {
        return getInt("camera_free_nums");
    }

    public void setCameraFreeNums(int nums) {
        SPUtils.put(FILE_NAME, "camera_free_nums", nums);
    }

    /** Keyword extractions used; 0 when the stored text is not a number. */
    public int getKeywordNum() {
        try {
            // This count is stored as text, unlike the other counters, so it is parsed here: "12"
            // gives 12 and "abc" gives 0.
            return Integer.parseInt(getString("keyword_num", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The count is written as text exactly as given; getKeywordNum parses it back.
     */
    public void setKeywordNum(String num) {
        SPUtils.put(FILE_NAME, "keyword_num", num);
    }

    public boolean getIsShowFeedBack() {
        return (boolean) SPUtils.get(FILE_NAME, "is_show_feedback", false);
    }

    public void setIsShowFeedBack(boolean show) {
        SPUtils.put(FILE_NAME, "is_show_feedback", show);
    }

    /** The address of the last feedback picture uploaded. */
    public String getFeedBackUrl() {
        return getString("feedback_url", "");
    }

    public void setFeedBackUrl(String url) {
        SPUtils.put(FILE_NAME, "feedback_url", url == null ? "" : url);
    }

    public void setBackgroundMusicName(String name) {
        SPUtils.put(FILE_NAME, "background_music_name", name);
    }
}
