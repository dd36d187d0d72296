/*
 * Wraps the GravityEngine analytics SDK in one shared helper. Constructing the helper builds a
 * GEConfig for the app id, starts the SDK and turns on automatic event tracking, and the static
 * methods reach the SDK through getInstance(). initDeviceIdId registers the device and user, and
 * reportPlaceOrder sends a payment event while a stored flag marks only the first reported order
 * as first-time.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.ixleno.aigwxz.network.db.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.core.util.AppLogger;

/**
 * GravityEngine SDK 初始化工具类
 */
public class GravityEngineHelper {

    private static volatile GravityEngineHelper instance;

    private GravityEngineSDK gravityEngineSDK;

    private GravityEngineHelper(Context context, boolean isDebugger){
        initGravityEngineSDK(context, isDebugger);
    }

    public static GravityEngineHelper getInstance() {
        return getInstance(false);
    }

    /**
     * Returns the stored instance unchanged, which may be null; isDebugger does not affect the
     * result.
     */
    public static GravityEngineHelper getInstance(boolean isDebugger) {
        return instance;
    }

    public static void initDeviceIdId(String androidId) {
        if (null == getInstance()) {
            return;
        }
        GravityEngineSDK sdk = getInstance().getGravityEngineSDK();
        // Runs before UserSession.userId is read on the next line, so the id passed to the SDK is
        // read after the session is loaded.
        UserSession.ensureLoaded();
        sdk.initialize("YOUR_GRAVITY_APP_ID", androidId, UserSession.userId, Utils.getAppChannel(), new InitializeCallback() {
            @Override
            public void onSuccess(JSONObject accountInfo, JSONObject requestInfo) {
                AppLogger.log("initialize success");
            }

            @Override
            public void onFailed(String error, JSONObject requestInfo) {
                AppLogger.log("initialize failed " + error);
            }
        }, false);
    }

    public static void reportPlaceOrder(String price, String orderId, String productName) {
        try {
            boolean isFirstTime = (boolean) SPUtils.get("place_order_is_first_time", true);
            JSONObject event = new JSONObject();
            event.put("$is_first_time", isFirstTime);
            event.put("$pay_type", "CNY");
            // Sent in cents and truncated by the int cast, so "12.5" becomes 1250; text that
            // Float.parseFloat rejects throws a NumberFormatException that is not caught here.
            event.put("$pay_amount", (int) (Float.parseFloat(price) * 100));
            event.put("$order_id", orderId);
            event.put("$pay_reason", productName);
            // Returning here skips the flag update, so an order reported while no helper exists
            // does not use up the first-time mark.
            if (null == getInstance()) {
                return;
            }
            getInstance().getGravityEngineSDK().track("$PayEvent", event);
            SPUtils.put("place_order_is_first_time", false);
        } catch (JSONException e) {
            // Failures while building the event are rethrown unchecked instead of logged.
            throw new RuntimeException(e);
        }
    }

    public void enableAutoTrack(){
        List<GravityEngineSDK.AutoTrackEventType> list = new ArrayList<>();
        list.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_END);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK);
        gravityEngineSDK.enableAutoTrack(list);
        gravityEngineSDK.trackFragmentAppViewScreen();
    }

    public GravityEngineSDK getGravityEngineSDK(){
        return gravityEngineSDK;
    }

    public void initGravityEngineSDK(Context context, boolean isDebugger){
        //获取SDK配置类
        GEConfig config = GEConfig.getInstance(context, "YOUR_GRAVITY_APP_ID");
        if (isDebugger) config.setMode(GEConfig.ModeEnum.DEBUG);//开启调试模式
        //初始化SDK
        gravityEngineSDK = GravityEngineSDK.setupAndStart(config);
        //启用无埋点事件
        enableAutoTrack();
    }

}
