// Stand-in for the GravityEngine analytics SDK (plain: sends no events; initialize reports failure, there is no service).
package cn.gravity.android;

import org.json.JSONObject;

import java.util.List;

public class GravityEngineSDK {

    public enum AutoTrackEventType { APP_START, APP_INSTALL, APP_END, APP_CRASH, APP_VIEW_SCREEN, APP_CLICK }

    private String clientId = "";

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK();
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void initialize(String appId, String clientId, String userId, String channel,
                           InitializeCallback callback, boolean async) {
        this.clientId = clientId == null ? "" : clientId;
        if (callback != null) {
            callback.onFailed("analytics service unavailable", new JSONObject());
        }
    }

    public void trackViewScreen(Object fragment) {
    }

    public void user_set(JSONObject properties) {
    }

    public void trackRegisterEvent() {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackPayEvent(int amount, String currency, String orderId, String productId, String payType) {
    }

    public String getCurrentClientId() {
        return clientId;
    }
}
