/*
 * Holds the string action names that tag bus events. They cover the login and agreement flow,
 * account state, payments and coupons, data saving and refreshing, material tabs and a few screen
 * signals. A sender and a receiver match only when they pass the same value. For several entries
 * the value differs from the field name, and it is the value that travels.
 */
package com.ixleno.aigwxz.utils.rxbus;

public class EventAction {
    public final static String login = "login";
    public final static String logining = "logining";
    public final static String hide_logining = "hide_logining";
    public final static String agree_xieyi = "agree_xieyi";
    /**
     * The value is "login_complete", not "complete"; compare against the constant rather than a
     * literal.
     */
    public final static String complete = "login_complete";
    public final static String refuse_xieyi = "refuse_xieyi";


    public static final String userinfo = "userinfo";
    public static final String anchor = "anchor";
    public static final String vip = "vip";
    public static final String coin = "coin";
    public final static String init_sdcard = "init_sdcard";
    /**
     * The value is "sign_success", so a receiver checking for "sign" would not match.
     */
    public final static String sign = "sign_success";
    public final static String update_audio = "update_audio";
    public final static String finish = "finish";
    public final static String from = "from";
    public final static String to_create = "to_create";
    /**
     * The four pay_* values are distinct, so a listener for one payment kind does not fire for
     * another.
     */
    public final static String pay_char_success = "pay_char_success";
    public final static String pay_vip_success = "pay_vip_success";
    public final static String pay_real_success = "pay_real_success";
    public final static String pay_export_success = "pay_export_success";
    public final static String coupon_get = "coupon_get";
    public final static String coupon_over = "coupon_over";
    public final static String save_data = "save_data";
    public final static String delete_write = "delete_write";
    public final static String refresh_data = "refresh_data";
    public final static String export = "export";

    /**
     * The REFRESH_* values are lower-case, while COLLECT_DATA, SHOW_MY_WORK, EXTRACT_PIC_SELECT
     * and the last three keep upper-case values; String comparison is case-sensitive.
     */
    public static final String refresh_template = "refresh_template";//模板
    public static final String REFRESH_THE_COLLECTION = "refresh_the_collection";//收藏
    public static final String REFRESH_OUTLINE = "refresh_outline";
    public static final String REFRESH_CONTENT = "refresh_content";
    public static final String REFRESH_SUMMARY = "refresh_summary";
    public static final String REFRESH_DRAWING_RECORD = "refresh_drawing_record";


    public static final String material_tab_num = "material_tab_num";
    public static final String material_resource_scroll = "material_resource_scroll";
    public static final String COLLECT_DATA = "COLLECT_DATA";//收集文稿的参数
    public static final String SHOW_MY_WORK = "SHOW_MY_WORK";

    public static final String EXTRACT_PIC_SELECT = "EXTRACT_PIC_SELECT";

    /**
     * The value is lower-case "camera_sysc" even though the name is upper-case.
     */
    public static final String CAMERA_SYSC ="camera_sysc" ;

    public static final String SSE_FINISH = "SSE_FINISH";
    public static final String HOME_INDEX = "HOME_INDEX";
    public static final String SCROLL_BOTTOM = "SCROLL_BOTTOM";
}
