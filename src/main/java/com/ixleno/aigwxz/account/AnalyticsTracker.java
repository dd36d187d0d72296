/*
 * Forwards analytics and ad-attribution calls to the report manager, a third-party conversion
 * class and the gravity engine helper, all behind a lazily created singleton. initSdks does the
 * general setup and reports a registration to the gravity engine when its helper exists.
 * trackPayment turns a fee string into an integer count and a float amount, then reports one
 * payment to each of the three backends. The other methods pass their arguments straight to the
 * report manager, with null as the final argument.
 */
package com.ixleno.aigwxz.account;

import android.content.Context;

import com.ixleno.aigwxz.utils.StringUtil;
import com.bytedance.ads.convert.Llu4e28iiL.iiLlu4e2811LI_2;
import com.mingyang.common.PayManager;
import com.mingyang.common.report.ReportManager;
import com.ixleno.aigwxz.utils.GravityEngineHelper;

/**
 * 广告追踪管理器
 *
 * 功能：
 * 1. 管理广告SDK初始化和追踪
 * 2. 提供事件追踪接口
 */
public class AnalyticsTracker {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    // ==================== 广告SDK管理 ====================

    /**
     * 初始化广告SDK
     */
    public void initSdks(Context applicationContext) {
        iiLlu4e2811LI_2.l丨("andmbdq", true);
        ReportManager.getInstance().init(applicationContext, null);
        // The helper's getInstance can return null, and in that case the registration event is
        // skipped.
        if(GravityEngineHelper.getInstance()!=null){
            GravityEngineHelper.getInstance().getGravityEngineSDK().trackRegisterEvent();
        }
    }

    /**
     * 初始化广告SDK（仅广告相关）
     */
    public void initAdSdk(Context applicationContext) {
        ReportManager.getInstance().initAd(applicationContext, null);
    }

    /**
     * 追踪广告事件
     */
    public void trackEvent(Context context, String eventType, String action, String eventValue) {
        ReportManager.getInstance().reportEvent(context, eventType, action, eventValue, null);
    }

    /**
     * 追踪广告支付事件
     */
    public void trackPayment(Context context, String fee) {
        // These defaults stand whenever parsing fails: fee "abc" throws, the exception is caught,
        // and num and amount both stay 1. With fee "29.9", amount becomes 29.9 and num becomes 29,
        // because the cast truncates.
        int num = 1;
        float amount = 1;
        try{
            if (!StringUtil.isEmpty(fee)){
                amount = Float.parseFloat(fee);
                num = (int) amount;
            }else{
                // An empty fee falls back to the current order's fee, and any failure reading the
                // order is caught as well.
                String vipFee = PayManager.getInstance().getOrder().getFee();
                amount = Float.parseFloat(vipFee);
                num = (int) amount;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This call gets the truncated integer num, not the fractional amount.
        iiLlu4e2811LI_2.LliL("active_pay","active_pay","active_pay",1,"","¥",true, num);
        ReportManager.getInstance().reportPay(context, null);
        // This separate try block lets a missing order end only the gravity report; the two
        // reports above have already been sent.
        try{
            String tradeNo = PayManager.getInstance().getOrder().getOut_trade_no();
            if(StringUtil.isEmpty(tradeNo)){
                // Falls back to the current epoch milliseconds so that a non-empty trade number is
                // always sent.
                tradeNo = ""+System.currentTimeMillis();
            }
            String prodId = PayManager.getInstance().getOrder().getProduct_id();
            // For example, a fee of 29.9 is reported as 2990.
            if(GravityEngineHelper.getInstance()!=null){
                // 金额以分为单位上报
                GravityEngineHelper.getInstance().getGravityEngineSDK().trackPayEvent(Math.round(amount*10*10), "CNY", tradeNo,prodId,"支付宝");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startAdSession(Context context) {
        ReportManager.getInstance().startSession(context, null);
    }

}
