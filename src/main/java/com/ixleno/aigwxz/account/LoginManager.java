/*
 * Wraps sign-in and a few request guards behind a lazily created singleton that keeps the
 * application context. Both sign-in paths feed register, which builds a UserAuthenticator. On
 * success it records the auth type, bumps a per-method login counter, posts a userinfo refresh and
 * starts a VIP reload, and only then tells the caller. checkBan delegates counting to BanManager
 * and compares the count against RemoteConfig's limit, while updateBanState writes the ban. The
 * remembered refused text lives only in memory and is lost when the process ends.
 */
package com.ixleno.aigwxz.account;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.hjq.toast.Iu4e28IL11;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.api.UserAuthenticator;
import com.ixleno.aigwxz.manager.bean.BanInfo;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.personal.PersonalRecordStore;

/**
 * Signs the user in (by phone or through WeChat/QQ) and guards the AI requests: the text the
 * server last refused, the user's ban state, and an expired sign-in.
 */
public class LoginManager {
    private static LoginManager instance;
    private Context context;
    /** The text the server last refused for sensitive words; "" when the last one went through. */
    private String lastText = "";

    public interface LoginCallback {
        void onSuccess();

        void onFailed(String message);
    }

    private LoginManager(Context context) {
        // The application context is preferred so the singleton does not hold on to an activity;
        // the given context is used only when that is null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Whichever getInstance runs first fixes the context; later activity arguments are ignored.
     */
    public static synchronized LoginManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new LoginManager(activity);
        }
        return instance;
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager(GwxzApplication.getInstance());
        }
        return instance;
    }

    /** Signs in with a phone number whose code the screen has already checked. */
    public void loginByPhone(String phone, LoginCallback callback) {
        // The phone number fills the auth name, telephone and union id slots, and the password is
        // derived from it.
        register("phone", phone, phone + "migao", "", "", phone, "", phone, PersonalRecordStore.PHONE_LOGIN_COUNT,
                callback);
    }

    /** Signs in with the WeChat or QQ account the screen got from the platform. */
    public void loginWithThirdParty(ParamsInfos infos, LoginCallback callback) {
        register(infos.authtype, infos.authname, infos.authpassword, infos.name, infos.sex,
                infos.telephone == null ? "" : infos.telephone, infos.photo, infos.authunionid,
                PersonalRecordStore.THIRD_LOGIN_COUNT, callback);
    }

    private void register(String authType, String authName, String authPassword, String name, String sex,
                          String telephone, String photo, String unionId, String countKey, LoginCallback callback) {
        // Null name, sex, photo and union id are sent as empty strings; the blank positional
        // arguments are fields neither sign-in path supplies.
        new UserAuthenticator(context).register(new UserAuthenticator.AuthCallback() {
            @Override
            public void onSuccess(String existInfo) {
                SPUtils.put("authtype", authType);
                // A missing counter reads as 0, so the first sign-in by a method stores 1.
                SPUtils.put(countKey, (int) SPUtils.get(countKey, 0) + 1);
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                VipManager.getInstance(context).loadVipStatus("", null);
                callback.onSuccess();
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        }, authType, authName, authPassword, name == null ? "" : name, sex == null ? "" : sex, "", telephone, "",
                "", photo == null ? "" : photo, unionId == null ? "" : unionId);
    }

    /** True while a text refused by the server is remembered. */
    public boolean isBlocked() {
        return !StringUtil.isEmpty(lastText);
    }

    public String getLastText() {
        return lastText;
    }

    public void saveLastText(String text) {
        // Null is stored as empty, so saving null clears the block reported by isBlocked.
        lastText = text == null ? "" : text;
    }

    /**
     * Counts a violation of the user and returns the ban record once the count reaches the
     * remote limit; null before that or when ban checks are off.
     */
    public BanInfo checkBan(String userId) {
        BanManager banManager = BanManager.getInstance();
        if (!banManager.isBanEnabled() || StringUtil.isEmpty(userId)) {
            return null;
        }
        // Every call counts a violation first, so with limit 3 the first two calls return null and
        // the third and later ones return a banned record; the record is not stored here,
        // updateBanState does that.
        if (banManager.addViolation(userId) < RemoteConfig.getInstance().getBanNum()) {
            return null;
        }
        BanInfo info = new BanInfo();
        info.state = "1";
        return info;
    }

    /** Stores the user as banned. */
    public void updateBanState(String userId) {
        BanManager.getInstance().setBanned(userId);
    }

    /** The server no longer accepts the session: sign out locally and say so. */
    public void handleTokenExpired(Activity activity, String userId) {
        UserSession session = UserSession.getInstance();
        // Local sign-out happens only when the expired id is the current one; the expiry message
        // is passed to Iu4e28IL11.iiI1 either way.
        if (userId != null && userId.equals(UserSession.userId)) {
            UserSession.userId = "";
            UserSession.sessionId = "";
            session.token = "";
            session.save();
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        }
        Iu4e28IL11.iiI1("登录已过期，请重新登录");
    }
}
