/*
 * Registers a user on a background thread by sending the account fields as ApiRequester command
 * "1090" and parsing the JSON reply. On status "0" the reply fills the UserSession singleton and
 * updates the shared ConfigManager config. The session is then saved, any ban record for the new
 * userId is cleared, and AuthCallback.onSuccess receives the reply's descinfo. Other outcomes go
 * to onFailed with the server's descinfo, a fixed message, or "Exception".
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.mingyang.common.ConfigManager;
import com.mingyang.common.bean.BaseConfig;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.account.BanManager;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.manager.bean.BanInfo;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.baseutils.util.PhoneUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 用户登录
 */
public class UserAuthenticator {
    /**
     * Used for the ApiRequester call and for Utils.getDeviceId when no device id is stored yet.
     */
    Context context;

    public UserAuthenticator(Context context) {
        this.context = context;
    }

    /**
     * onSuccess receives the server's descinfo text; onFailed receives either that text or a fixed
     * message.
     */
    public interface AuthCallback {
        void onSuccess(String existInfo);
        void onFailed(String message);
    }

    /**
     * @param authType     认证类型
     * @param authName     认证名称
     * @param authPassword 认证密码
     * @param name         昵称
     * @param sex          性别
     * @param qq           QQ号码
     * @param telephone    电话号码
     * @param weixin       微信号
     * @param email        电子邮箱
     * @param photo        头像
     * @param unionId      统一ID
     */
    public void register(AuthCallback callback, final String authType, final String authName, final String authPassword,
                         final String name, final String sex, final String qq, final String telephone,
                         final String weixin, final String email,
                         final String photo, final String unionId) {
        //注册验证
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("authtype", authType);
                    params.put("authname", authName);
                    params.put("authpassword", authPassword);
                    params.put("name", name);
                    params.put("sex", sex);
                    params.put("qq", qq);
                    params.put("telephone", telephone);
                    params.put("weixin", weixin);
                    params.put("email", email);
                    params.put("photo", photo);
                    // unionId is sent unchanged for weixin or qq logins, or when telephone equals
                    // PhoneUtil.getDefaultPhone(). Otherwise "migao" is appended, so unionId "abc"
                    // becomes "abcmigao". A null authType, or a null telephone on a non-weixin,
                    // non-qq login, throws here and ends in onFailed("Exception").
                    if (authType.equals("weixin") ||
                            authType.equals("qq") ||
                            telephone.equals(PhoneUtil.getDefaultPhone())) {
                        params.put("authunionid", unionId);
                    } else {
                        params.put("authunionid", unionId + "migao");
                    }
                    TextCallback handler = new TextCallback() {
                        @Override
                        public void onFailed(String content) {
                            callback.onFailed(content);
                        }

                        @Override
                        public void onSuccess(String content) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(content);
                                //0表示注册成功
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    //注册成功
                                    //用户id
                                    UserSession.getInstance().userId = jsonObject.getString("userid");
                                    //sid
                                    UserSession.getInstance().sessionId = jsonObject.getString("sid");
                                    //昵称
                                    UserSession.getInstance().nickname = jsonObject.getString("name");
                                    // An existing userDeviceId is kept; one is generated only when
                                    // it is empty.
                                    if (StringUtil.isEmpty(UserSession.getInstance().userDeviceId)) {
                                        UserSession.getInstance().userDeviceId = Utils.getDeviceId(context);
                                    }
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                    return;
                                } else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed("Exception");
                                return;
                            }
                            // Failures while updating the shared config are only printed and do
                            // not stop registration.
                            try {
                                BaseConfig baseConfig = ConfigManager.getInstance().getConfig();
                                //请求成功之后，保存当前UserId和Sid
                                baseConfig.setUserid(UserSession.getInstance().userId);
                                ConfigManager.getInstance().getConfig().setSid(UserSession.getInstance().sessionId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Mapping: empty sex gives "0" and so 0. A numeric value is
                                // parsed, e.g. "1" gives 1. "m" or "man" gives 0, and any other
                                // text, e.g. "f", gives 1.
                                String gender = "0";
                                String sexTemp = jsonObject.getString("sex").toLowerCase();
                                if (!StringUtil.isEmpty(sexTemp)) {
                                    gender = sexTemp;
                                }
                                if (StringUtil.isNumeric(gender)) {
                                    UserSession.getInstance().gender = Integer.parseInt(gender);
                                } else if (gender.equals("m") || gender.equals("man")) {
                                    UserSession.getInstance().gender = 0;
                                } else {
                                    UserSession.getInstance().gender = 1;
                                }
                                //QQ
                                UserSession.getInstance().qq = jsonObject.getString("qq");
                                //微信号
                                UserSession.getInstance().weixin = jsonObject.getString("weixin");
                                //电话号码
                                UserSession.getInstance().telephone = jsonObject.getString("telephone");
                                //电子邮箱
                                UserSession.getInstance().email = jsonObject.getString("email");
                                //头像地址
                                UserSession.getInstance().avatarUrl = jsonObject.getString("photo");
                                //登录方式
                                UserSession.getInstance().authType = authType;
                                //保存
                                UserSession.getInstance().authName = authName;
                                UserSession.getInstance().authPassword = authPassword;
                                // Stores the same possibly suffixed union id that was sent, so
                                // fillBaseInfo later reports that value.
                                UserSession.getInstance().authUnionId = (String) params.get("authunionid");
                                UserSession.getInstance().isFirstLogin = jsonObject.getBoolean("isFirstLogin");
                                // Persists only if every preceding key was present. A missing key
                                // jumps to the catch below, and the session stays unsaved in
                                // memory.
                                UserSession.getInstance().save();

                                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserSession.getInstance().userId);
                                // userBanned is reset on every successful registration. The ban record
                                // is removed only if one exists for this userId.
                                AppConstants2.userBanned = false;
                                if (banInfo != null) {
                                    BanManager.getInstance().clearBanStatus(UserSession.getInstance().userId);
                                }
                                // If descinfo is missing here, the session is already saved but
                                // the caller is told "Exception".
                                callback.onSuccess(jsonObject.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed("Exception");
                            }
                        }
                    };
                    // The params map is serialised to JSON as the request body for command "1090".
                    ApiRequester.requestJsonDefault(context, "1090", new Gson().toJson(params), handler);
                } catch (Exception e) {
                    // Catches failures while building params or sending, reporting them as
                    // "Exception".
                    callback.onFailed("Exception");
                }
            }
        }).start();
    }

}
