/*
 * Sends analytics events through MobclickAgent under four event ids: user intent, user use, VIP
 * use and user pay. Most helpers build a label string from their arguments. They pass it, with the
 * application instance as context, to one of the event overloads at the bottom. useEventMap sends
 * a key-value map instead. Each helper wraps its call in a try/catch that logs the exception
 * message, so a reporting failure does not reach the caller. The event overloads themselves have
 * no catch.
 */
package com.ixleno.aigwxz.utils;

import logging.core.util.AppLogger;

import android.content.Context;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.VipManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 埋点统计
 */
public class UmengUtil {
    public final static String LOG = "LOG";
    /**
     * These ids are the second argument to MobclickAgent.onEvent in the helpers; the label or map
     * varies within one id.
     */
    public final static String USER_INTENT = "user_intent";//用户行为
    public final static String USER_USE = "user_use";//用户使用
    public final static String VIP_USE = "vip_use";//vip使用自定义埋点

    public final static String USER_PAY = "user_pay";//用户支付
    /**
     * Reports only an event id, with no label or attributes; unlike the helpers, the caller
     * supplies the context and there is no catch.
     */
    public static void event(Context context, String s){
        MobclickAgent.onEvent(context,s);
    }
    /**
     * 成功创作埋点
     * @param func   功能名称
     */

    public static void exportEvent(String func) {
        try {
            // Example: func "大纲" is sent under USER_INTENT as the label "成功创作 功能名:大纲".
            event(GwxzApplication.getInstance(), USER_INTENT, "成功创作"+" "+"功能名:"+func);
        } catch (Exception e){
            AppLogger.logError(e.getMessage());

        }
    }
    public static void exportEvent(String page,String func) {
        try {
            AppLogger.log("点击事件"+" "+"页面:" + page+" "+";功能名:"+func+false);
            // Example: page "首页" and func "导出" give the label "点击事件 页面：首页 ;功能名:导出".
            event(GwxzApplication.getInstance(), USER_INTENT, "点击事件"+" "+"页面："+page+" "+";功能名:"+func);
        } catch (Exception e){
            AppLogger.logError(e.getMessage());

        }
    }

    public static void exportEventLog(String page,String func) {
        try {
            AppLogger.log("点击事件"+" "+"页面:" + page+" "+";功能名:"+func+false);
            event(GwxzApplication.getInstance(), USER_INTENT, "点击事件"+" "+"页面："+page+" "+";功能名:"+func);
        } catch (Exception e){
            AppLogger.logError(e.getMessage());

        }
    }

    /**
     * 用户使用 点击事件
     */
    public static void useEvent(String page,String func) {
        try {
            AppLogger.log(func);
            // The label sent is exactly func, the same text logged on the line above.
            event(GwxzApplication.getInstance(), USER_USE, func);
        } catch (Exception e){
            AppLogger.logError(e.getMessage());

        }
    }
    /**
     * vip使用自定义埋点
     */
    public static void useEventMap(String error_code,String userId,String msg) {
        HashMap<String,String> hashMap = new HashMap<>();
        try {

            hashMap.put("error_code",error_code);
            hashMap.put("userId",userId);
            hashMap.put("message",msg);
            // The three keys go as attributes under VIP_USE; HashMap accepts null values, so a
            // null argument is stored as is.
            event(GwxzApplication.getInstance(), VIP_USE, hashMap);
        } catch (Exception e){
            AppLogger.logError(e.getMessage());

        }
    }

    /**
     * 用户使用 非会员
     */
    public static void useEventNonmember(String page,String func) {
        // This check sits outside the try, so nothing is logged or reported for VIP users, and an
        // exception from VipManager reaches the caller.
        if (!VipManager.getInstance().isVip()){
            try {
                AppLogger.log(func);
                event(GwxzApplication.getInstance(), USER_USE, func);
            } catch (Exception e){
                AppLogger.logError(e.getMessage());

            }
        }
    }
    /**
     * 用户支付
     * page:用户支付 func:功能名称
     */
    public static void useEventPay(String page,String func) {
        try {
            AppLogger.log(func);
            event(GwxzApplication.getInstance(), USER_PAY, func);
        } catch (Exception e){
            AppLogger.logError(e.getMessage());

        }
    }
    /**
     * 普通统计
     * @param context
     * @param event
     */
    public static void event(Context context, String event, String s) {
        // Label overload: the string is the value reported with the event id.
        MobclickAgent.onEvent(context, event,s);
    }
    /**
     * 自定义事件(event)，附带键值参数
     * @param context
     * @param event
     * @param map
     */
    public static void event(Context context, String event, HashMap<String,String> map) {
        // Attribute overload: each map entry is reported as a key-value pair of the event.
        MobclickAgent.onEvent(context, event, map);

    }

}
