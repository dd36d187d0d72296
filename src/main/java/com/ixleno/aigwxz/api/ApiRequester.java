/*
 * Sends app requests to four backend paths and turns each reply into calls on a TextCallback.
 * requestChat and requestAiPpt share one scheme: a guard against resending blocked text, then a
 * post carrying the ApiConfig name for cmd and the content parsed into a map, then reply handling
 * chosen by cmd, code and message, with recursive retries on stream errors. requestJsonApi judges
 * replies by a status or code field, and requestTts accepts several reply shapes and never
 * retries. Replies with flagged words store the submitted text in LoginManager, and other ChatInfo
 * replies clear it. That stored text drives the guard on the next call.
 */
package com.ixleno.aigwxz.api;

import LiLl1L.iiIlLlIIl;
import LiLl1L.iu4e28lliIi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Iu4e28IL11;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.LoginManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.crypto.ApiConfig;
import com.ixleno.aigwxz.manager.bean.BanInfo;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ChatInfo;
import com.ixleno.aigwxz.network.requests.bean.IllegalBean;
import com.ixleno.aigwxz.network.requests.bean.NetBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.LogUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.baseutils.util.DateFormatUtils;

import java.util.HashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so there is no per-instance state. The mutable values it touches are
 * maxRetries, AppConstants2.userBanned and the LoginManager text and ban state.
 */
public class ApiRequester {

    /**
     * Upper bound on error retries for requestChat, requestAiPpt and requestJsonApi. The retry
     * checks compare currentRetry against this field, so starting from 0 a call makes up to 5
     * retries, 6 requests in all.
     */
    private static int maxRetries = 5;

    /**
     * Posts a chat command and routes the reply to exactly one callback path, chosen first by cmd
     * and then by the reply's code and message. The context is cast to Activity on the login and
     * token paths, so callers must pass an Activity.
     */
    public static void requestChat(final Context context, String cmd, String content, int currentRetry, final int maxRetry, final TextCallback callback) {
        // Utils.isHasNet chooses between sending the request and the offline onItem "500" at the
        // end. No request is made while offline.
        if (Utils.isHasNet(context)) {
            //如果当前功能被ban  且当前输入文字相同  那么就直接返回
            if (LoginManager.getInstance().isBlocked() && content.equals(LoginManager.getInstance().getLastText())) {
                Iu4e28IL11.iiI1("请调整文案后重试");
                // The failure carries an empty message. The text the user sees goes to
                // Iu4e28IL11.iiI1 on the line before.
                callback.onFailed("");
                return;
            }

            // The cmd goes into the path and is also mapped through ApiConfig for the body. The
            // content string must be JSON that parses into a map, since it is sent as the param
            // object.
            iiIlLlIIl.i丨1i("/chat/api/c="+cmd+"&v=3.0&a=andmbdq&t="+DateFormatUtils.getTimestamp())
            .iiLlLIli1()
            .I丨l1丨1l丨("cmd", ApiConfig.getAccountApiName(cmd))
            .I丨l1丨1l丨("param", GsonUtils.jsonToBean(content, HashMap.class))
            .l1IllL()
            .lIllII1(AndroidSchedulers.mainThread())
            .LII(result -> {
                    // Each branch below reports once and then returns or reaches the end, so later
                    // branches never handle a reply that was already routed.
                    try {
                        // These cmd checks run before any generic parsing because these replies do
                        // not follow the ChatInfo shape. 1018 yields only the data field of a
                        // NetBean.
                        if ("1018".equals(cmd)) {
                            callback.onSuccess(GsonUtils.jsonToBean(result, NetBean.class).getData());
                            return;
                        }
                        // These two cmds skip all code checks, so even a failing reply from the
                        // server reaches onSuccess as raw text.
                        if ("1017".equals(cmd) || "1069".equals(cmd)) {
                            callback.onSuccess(result);
                            return;
                        }
                        if ("1033".equals(cmd) || "1032".equals(cmd)) {
                            // For 1033 and 1032, a flagged reply is handed to onSuccess as raw
                            // text, not to onListReady. The caller has to detect illegalTexts
                            // itself.
                            if (result.contains("illegalTexts")) {
                                callback.onSuccess(result);
                                return;
                            }
                            // The reply is parsed here for its code and message, and parsed a
                            // second time for the data when the code is 200.
                            NetBean bean = GsonUtils.jsonToBean(result, NetBean.class);
                            if (bean.getCode() == 400) {
                                // A 400 that is not the used-up-count message is treated as not
                                // logged in.
                                if("次数已用完".equals(bean.getMessage())){
                                    // This 400 fails with the server message and opens no dialog.
                                    callback.onFailed(bean.getMessage());
                                }else {
                                    // onFailed is called right after showTip returns, whichever
                                    // button is chosen later. The login screen opens only from the
                                    // dialog.
                                    Utils.showTip(context, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int index) {
                                            // Index 1 is the second button, "登录"; "取消" only
                                            // dismisses.
                                            if (index == 1) {
                                                Utils.goLogin((Activity) context);
                                            }
                                        }
                                    });
                                    callback.onFailed("您尚未登录，请先登录!");
                                }
                            } else if (bean.getCode() == 200) {
                                callback.onSuccess(GsonUtils.jsonToBean(result, NetBean.class).getData());
                            } else {
                                // Any code other than 400 and 200 fails with the server's own
                                // message.
                                callback.onFailed(bean.getMessage());
                            }

                            // This return keeps 1033 and 1032 replies out of the ChatInfo handling
                            // below, whatever callback was used.
                            return;
                        }
                        if ("1031".equals(cmd)) {
                            callback.onSuccess(result);
                            return;
                        }
                        // Every cmd not matched above is parsed as ChatInfo.
                        ChatInfo chatInfo = GsonUtils.jsonToBean(result, ChatInfo.class);
                        // A null chatInfo skips the flagged-word, login and code checks and goes
                        // straight to the ban check in the else branch at the end.
                        if (chatInfo != null) {
                            //敏感词判断
                            String msg = chatInfo.message;
                            // Here the message itself is JSON carrying the flagged words, so it is
                            // parsed again into IllegalBean.
                            if (msg != null && msg.contains("illegalTexts")) {//提示敏感词
                                // Remembered so the blocked-and-same-text check at the top can
                                // stop a resend.
                                LoginManager.getInstance().saveLastText(content);
                                IllegalBean data = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                // The "200" passed to onListReady is fixed text, not the reply's
                                // code.
                                callback.onListReady("200", data.getIllegalTexts());
                                return;
                            }

                            //判断是否是publish敏感词
                            if (chatInfo.data != null &&
                                    chatInfo.data.getIllegalTexts() != null &&
                                    !chatInfo.data.getIllegalTexts().isEmpty()) {
                                LoginManager.getInstance().saveLastText(content);
                                callback.onListReady("200", chatInfo.data.getIllegalTexts());
                                return;
                            }
                            // Clearing the saved text lets the next submission through even while
                            // blocked.
                            LoginManager.getInstance().saveLastText("");

                            // 406 means the token is no longer valid. The callback fails first,
                            // then the token handling runs, and success is never reported.
                            if (chatInfo.code == 406) {
                                callback.onFailed("");
                                //unauth
                                LoginManager.getInstance().handleTokenExpired((Activity) context,UserSession.getInstance().userId);
                                return;
                            } else if ("次数已用完".equals(chatInfo.message)) {
                                // This branch only prompts and does not return. The reply still
                                // reaches the final code check, so the caller gets onFailed with
                                // the message unless the code is 200.
                                if (!VipManager.getInstance().isVip()) {
                                    Iu4e28IL11.丨Lll(R.string.trial_procedure);
                                    Utils.goCharge((Activity) context);
                                } else {
                                    Iu4e28IL11.iiI1(chatInfo.message);
                                }
                            } else if ("用户id不存在".equals(chatInfo.message)) {
                                // Unlike the 1033/1032 path, a missing user opens the login screen
                                // directly, with no confirming dialog.
                                Utils.goLogin((Activity) context);
                                callback.onFailed("您尚未登录，请先登录!");
                                return;
                            } else if (chatInfo.code == 200) {
                                if (chatInfo.message == null || !chatInfo.message.contains("illegalTexts")) {
                                    // cmd picks a refresh type. 1007 gives 0 and refreshCoins(2),
                                    // 1008 gives 1 and refreshCoins(3), and 1005 and 1009 give 2
                                    // or 3, both of which call refreshCoins(1). Any other cmd
                                    // keeps -1 and refreshes nothing.
                                    int type = -1;
                                    switch (cmd) {
                                        case "1007":
                                            type = 0;
                                            break;
                                        case "1008":
                                            type = 1;
                                            break;
                                        case "1005":
                                            type = 2;
                                            break;
                                        case "1009":
                                            type = 3;
                                            break;
                                    }
                                    //以下类型都要刷新数据
                                    switch (type) {
                                        case 0:
                                            // A new ConsumeManager is built for each refresh.
                                            // Nothing is kept between calls.
                                            new ConsumeManager(context).refreshCoins(2);
                                            break;
                                        case 1:
                                            new ConsumeManager(context).refreshCoins(3);
                                            break;
                                        case 2:
                                        case 3:
                                            new ConsumeManager(context).refreshCoins(1);
                                            break;
                                    }
                                }
                            }

                            // The final report depends on the code alone. Example: a reply with
                            // code 200 and the used-up-count message opens the charge screen for a
                            // non-VIP user and still ends in onSuccess.
                            if (chatInfo.code == 200) {
                                callback.onSuccess(result);
                            } else {
                                // The failure text is the server message, which also covers the
                                // used-up-count case that did not return above.
                                callback.onFailed(chatInfo.message);
                            }
                        } else {
                            // The flag limits the ban check to the first reply that does not
                            // parse. It is reset before the check result is used. A found ban
                            // updates local state and posts a userinfo refresh on the bus.
                            if (AppConstants2.userBanned) {
                                BanInfo banInfo = LoginManager.getInstance().checkBan(UserSession.getInstance().userId);
                                AppConstants2.userBanned = false;
                                if (banInfo != null) {
                                    LoginManager.getInstance().updateBanState(UserSession.getInstance().userId);
                                    RxBus.get().post("refresh",new RefreshEvent("userinfo"));
                                }
                            }
                            // A reply that parses to null is still passed on as success.
                            callback.onSuccess(result);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply, including a parse failure or a
                        // missing field, ends in onFailed("").
                        callback.onFailed("");
                        e.printStackTrace();
                    }
            }, e -> {
                    // 尝试重新请求
                    if (currentRetry < maxRetries) {
                        // The retry reuses the same arguments with currentRetry + 1. Once
                        // currentRetry reaches maxRetries the caller gets onItem "999" instead.
                        requestChat(context, cmd, content, currentRetry + 1, maxRetry, callback);
                    } else {
                        callback.onItem("999", "数据获取失败");
                    }
            });
        } else {
            // Without a network only onItem is called, and onSuccess and onFailed are not.
            callback.onItem("500", "没有网络,请联网");
        }
    }

    /**
     * Convenience entry. Callers usually start currentRetry at 0 to get the full retry count.
     */
    public static void requestChatDefault(final Context context, String cmd, String content, int currentRetry, final TextCallback callback) {
        // maxRetry is passed as 5, but the retry check in requestChat compares currentRetry with
        // the static maxRetries.
        requestChat(context, cmd, content, currentRetry, 5, callback);
    }

    /**
     * Same routing as requestChat, but against the aippt path. Retries recurse into this method,
     * so they stay on that path.
     */
    public static void requestAiPpt(final Context context, String cmd, String content, int currentRetry, final TextCallback callback) {
        if (Utils.isHasNet(context)) {
            //如果当前功能被ban  且当前输入文字相同  那么就直接返回
            if (LoginManager.getInstance().isBlocked() && content.equals(LoginManager.getInstance().getLastText())) {
                Iu4e28IL11.iiI1("请调整文案后重试");
                callback.onFailed("");
                return;
            }

            // Only the path and the ApiConfig lookup differ from requestChat. Here the body cmd
            // comes from getPptApiName.
            iiIlLlIIl.i丨1i("/aippt/api/c="+cmd+"&v=3.0&a=andmbdq&t="+DateFormatUtils.getTimestamp())
            .iiLlLIli1()
            .I丨l1丨1l丨("cmd",ApiConfig.getPptApiName(cmd))
            .I丨l1丨1l丨("param", GsonUtils.jsonToBean(content, HashMap.class))
            .l1IllL()
            .lIllII1(AndroidSchedulers.mainThread())
            .LII(result -> {
                    try {
                        // The handler follows requestChat branch for branch, so the two stay in
                        // step only if they are edited together.
                        if ("1018".equals(cmd)) {
                            callback.onSuccess(GsonUtils.jsonToBean(result, NetBean.class).getData());
                            return;
                        }
                        if ("1017".equals(cmd) || "1069".equals(cmd)) {
                            callback.onSuccess(result);
                            return;
                        }
                        if ("1033".equals(cmd) || "1032".equals(cmd)) {
                            if (result.contains("illegalTexts")) {
                                callback.onSuccess(result);
                                return;
                            }
                            NetBean bean = GsonUtils.jsonToBean(result, NetBean.class);
                            if (bean.getCode() == 400) {
                                if("次数已用完".equals(bean.getMessage())){
                                    callback.onFailed(bean.getMessage());
                                }else {
                                    Utils.showTip(context, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int index) {
                                            if (index == 1) {
                                                Utils.goLogin((Activity) context);
                                            }
                                        }
                                    });
                                    callback.onFailed("您尚未登录，请先登录!");
                                }
                            } else if (bean.getCode() == 200) {
                                callback.onSuccess(GsonUtils.jsonToBean(result, NetBean.class).getData());
                            } else {
                                callback.onFailed(bean.getMessage());
                            }

                            return;
                        }
                        if ("1031".equals(cmd)) {
                            callback.onSuccess(result);
                            return;
                        }
                        ChatInfo chatInfo = GsonUtils.jsonToBean(result, ChatInfo.class);
                        if (chatInfo != null) {
                            //敏感词判断
                            String msg = chatInfo.message;
                            if (msg != null && msg.contains("illegalTexts")) {//提示敏感词
                                LoginManager.getInstance().saveLastText(content);
                                IllegalBean data = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                callback.onListReady("200", data.getIllegalTexts());
                                return;
                            }

                            //判断是否是publish敏感词
                            if (chatInfo.data != null &&
                                    chatInfo.data.getIllegalTexts() != null &&
                                    !chatInfo.data.getIllegalTexts().isEmpty()) {
                                LoginManager.getInstance().saveLastText(content);
                                callback.onListReady("200", chatInfo.data.getIllegalTexts());
                                return;
                            }
                            LoginManager.getInstance().saveLastText("");

                            // As in requestChat, a 406 reports onFailed("") before
                            // handleTokenExpired, and that call casts the context to Activity.
                            if (chatInfo.code == 406) {
                                callback.onFailed("");
                                //unauth
                                LoginManager.getInstance().handleTokenExpired((Activity) context,UserSession.getInstance().userId);
                                return;
                            } else if ("次数已用完".equals(chatInfo.message)) {
                                if (!VipManager.getInstance().isVip()) {
                                    Iu4e28IL11.丨Lll(R.string.trial_procedure);
                                    Utils.goCharge((Activity) context);
                                } else {
                                    Iu4e28IL11.iiI1(chatInfo.message);
                                }
                            } else if ("用户id不存在".equals(chatInfo.message)) {
                                Utils.goLogin((Activity) context);
                                callback.onFailed("您尚未登录，请先登录!");
                                return;
                            } else if (chatInfo.code == 200) {
                                if (chatInfo.message == null || !chatInfo.message.contains("illegalTexts")) {
                                    int type = -1;
                                    switch (cmd) {
                                        case "1007":
                                            type = 0;
                                            break;
                                        case "1008":
                                            type = 1;
                                            break;
                                        case "1005":
                                            type = 2;
                                            break;
                                        case "1009":
                                            type = 3;
                                            break;
                                    }
                                    //以下类型都要刷新数据
                                    switch (type) {
                                        case 0:
                                            new ConsumeManager(context).refreshCoins(2);
                                            break;
                                        case 1:
                                            new ConsumeManager(context).refreshCoins(3);
                                            break;
                                        case 2:
                                        case 3:
                                            new ConsumeManager(context).refreshCoins(1);
                                            break;
                                    }
                                }
                            }

                            if (chatInfo.code == 200) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailed(chatInfo.message);
                            }
                        } else {
                            // AppConstants2.userBanned is shared with requestChat and requestTts.
                            // Whichever path reaches this check first clears the flag for the
                            // others.
                            if (AppConstants2.userBanned) {
                                BanInfo banInfo = LoginManager.getInstance().checkBan(UserSession.getInstance().userId);
                                AppConstants2.userBanned = false;
                                if (banInfo != null) {
                                    LoginManager.getInstance().updateBanState(UserSession.getInstance().userId);
                                    RxBus.get().post("refresh",new RefreshEvent("userinfo"));
                                }
                            }
                            callback.onSuccess(result);
                        }
                    } catch (Exception e) {
                        callback.onFailed("");
                        e.printStackTrace();
                    }
            }, e -> {
                    // 尝试重新请求
                    if (currentRetry < maxRetries) {
                        // Retries are bounded by maxRetries here as well. With currentRetry
                        // starting at 0, the sixth failed request ends in onItem "999".
                        requestAiPpt(context, cmd, content, currentRetry + 1, callback);
                    } else {
                        callback.onItem("999", "数据获取失败");
                    }
            });
        } else {
            callback.onItem("500", "没有网络,请联网");
        }
    }

    /**
     * Uses the php endpoint and ApiConfig.getUserApiName. Replies carry either a string code or a
     * status/descinfo pair, depending on cmd.
     */
    @SuppressLint("CheckResult")
    public static void requestJsonApi(Context context, String cmd, String content, final int currentRetry, final int maxRetry, final TextCallback callback) {
        // Unlike requestChat, this method has no blocked-text guard and no login check. Each reply
        // is judged only by its own fields.
        if (Utils.isHasNet(context)) {
            // The path uses api.php?c= instead of api/c=, and this builder chain has no iiLlLIli1
            // call, unlike the other three requests.
            iiIlLlIIl.i丨1i("/chat/api.php?c="+cmd+
                    "&v=3.0&a=andmbdq&t="+DateFormatUtils.getTimestamp())
                    .I丨l1丨1l丨("cmd", ApiConfig.getUserApiName(cmd))
                    .I丨l1丨1l丨("param", GsonUtils.jsonToBean(content, HashMap.class))
                    .l1IllL()
                    .lIllII1(AndroidSchedulers.mainThread())
                    .LII(result -> {
                                    try {
                                        // These cmds return the raw reply with no status check.
                                        if (cmd.equals("1106") || cmd.equals("1246") || cmd.equals("1247")) {
                                            callback.onSuccess(result);
                                            return;
                                        }
                                        if(cmd.equals("1141")||cmd.equals("1078")){
                                            // For 1141 and 1078, success is the string "200" in
                                            // the code field. getString also accepts a numeric
                                            // code, because org.json converts it to its text.
                                            JSONObject jsonObject = new JSONObject(result);
                                            String code = jsonObject.getString("code");
                                            if(code.equals("200")){
                                                callback.onSuccess(result);
                                            }else{
                                                // A missing message field throws JSONException,
                                                // which the catch below turns into
                                                // onFailed("数据获取失败").
                                                callback.onFailed(jsonObject.getString("message"));
                                            }
                                            return;
                                        }
                                        // All other cmds signal success with status "0". The
                                        // failure text comes from descinfo.
                                        JSONObject jsonObject = new JSONObject(result);
                                        // A reply with no status field also throws and ends in the
                                        // same catch. Example: {"status":"0"} reaches onSuccess,
                                        // while {"status":1,"descinfo":"x"} reads status as "1"
                                        // and fails with "x".
                                        String status = jsonObject.getString("status");
                                        if (status.equals("0")) {
                                            callback.onSuccess(result);
                                        } else {
                                            callback.onFailed(jsonObject.getString("descinfo"));
                                        }
                                    } catch (JSONException e) {
                                        // Only JSONException is caught here. This fixed text is
                                        // what the caller gets for any malformed or incomplete
                                        // reply.
                                        callback.onFailed("数据获取失败");
                                        e.printStackTrace();
                                    }
                            }, e -> {
                                    // 尝试重新请求
                                    if (currentRetry < maxRetries) {
                                        // Retries go through requestJsonWithRetry, so every retry
                                        // lands back in this method. The bound is still the static
                                        // maxRetries.
                                        requestJsonWithRetry(context, cmd, content, currentRetry + 1, callback);
                                    } else {
                                        callback.onItem("999", "数据获取失败");
                                    }
                            });
        } else {
            callback.onItem("500", "没有网络,请联网");
        }
    }

    /**
     * Starts the JSON request with currentRetry at 0.
     */
    public static void requestJsonDefault(final Context context, String cmd, String content, final TextCallback callback) {
        requestJsonWithRetry(context, cmd, content, 0, callback);
    }

    /**
     * Same JSON request as requestJsonDefault, under the name the account screens call.
     */
    public static void request(final Context context, String cmd, String content, final TextCallback callback) {
        requestJsonDefault(context, cmd, content, callback);
    }

    /**
     * Fixes maxRetry at 6 and passes currentRetry through unchanged. requestJsonApi's error path
     * calls back into this method, so every retry uses the same settings.
     */
    public static void requestJsonWithRetry(final Context context, String cmd, String content, final int currentRetry, final TextCallback callback) {
        requestJsonApi(context, cmd, content, currentRetry, 6, callback);
    }

    /**
     * Returns whatever LII returns for this request. The result is null when there is no network,
     * when login is required and missing, or when the blocked-text check stops the call.
     */
    @SuppressLint("CheckResult")
    public static Disposable requestTts(final Context context, String cmd, String content, final TextCallback callback) {
        // Stays null on every early return and when offline. Only a request that is actually sent
        // assigns it.
        Disposable disposable = null;

        if (Utils.isHasNet(context)) {
            // Only the commands listed here may be sent without a login. Every other cmd needs a
            // logged-in session, or the callback fails and the login screen opens.
            if (!("1018".equals(cmd) || "1077".equals(cmd) || "1086".equals(cmd) || "1088".equals(cmd) || "1069".equals(cmd) || "1197".equals(cmd) || "1093".equals(cmd) || "1081".equals(cmd) || "1076".equals(cmd))) {
                // The login check runs before the blocked-text guard, so a logged-out user is sent
                // to login even when the text is blocked.
                if (!(UserSession.getInstance().isLoggedIn())) {
                    callback.onFailed("");
                    Utils.goLogin((Activity) context);
                    return null;
                }
            }
            // Same blocked-and-same-text guard as requestChat. Content must not be null here.
            //如果当前功能被ban  且当前输入文字相同  那么就直接返回
            if (LoginManager.getInstance().isBlocked() && content.equals(LoginManager.getInstance().getLastText())) {
                Iu4e28IL11.iiI1("请调整文案后重试");
                callback.onFailed("");
                return null;
            }

            // The timestamp here comes from System.currentTimeMillis, not DateFormatUtils. It also
            // comes before the a parameter in the query.
            iu4e28lliIi request = iiIlLlIIl.i丨1i("/tuiwen/tts/api/c=" + cmd + "&v=3.0&t=" + System.currentTimeMillis() + "&a=andmbdq")
                    .iiLlLIli1()
                    .I丨l1丨1l丨("cmd", ApiConfig.getMainApiName(cmd));
            // The param can take three forms. Empty content sends null, content starting with "{"
            // is sent as a parsed map, and anything else is sent as a plain string.
            if (StringUtil.isEmpty(content))
                request.I丨l1丨1l丨("param", null);
            else {
                // Only the first character is checked. Example: "hello" and " {x}" go out as plain
                // strings, while "{bad" is handed to jsonToBean and may throw before any request
                // is sent.
                if(content.startsWith("{"))
                    request.I丨l1丨1l丨("param", GsonUtils.jsonToBean(content, HashMap.class));
                else
                    request.I丨l1丨1l丨("param", content);
            }

            // The Disposable from LII is kept and returned. The other request methods do not
            // return theirs.
            disposable = request.l1IllL()
                    .lIllII1(AndroidSchedulers.mainThread())
                    .LII(result -> {
                                 try {
                                     LliL.u4e28L.iiLlu4e2811LI.iiLlu4e2811LI_2.iiIlLlIIl("result：： " + result);
                                     // These two cmds also write their request and reply to the
                                     // log file.
                                     if ("1062".equals(cmd)) {
                                         LogUtils.saveLogFile2("去字幕 请求参数 request==" + content);
                                         LogUtils.saveLogFile2("去字幕 返回参数 result==" + result);
                                     }
                                     if ("1038".equals(cmd)) {
                                         LogUtils.saveLogFile2("requestDeleteWork result==" + result);
                                     }

                                     // 1018 is on the no-login list above, and its reply is
                                     // reduced to the NetBean data, as in requestChat.
                                     if ("1018".equals(cmd)) {
                                         callback.onSuccess(GsonUtils.jsonToBean(result, NetBean.class).getData());
                                         return;
                                     }
                                     // 1017 and 13005 skip every status check and return the raw
                                     // reply.
                                     if ("1017" .equals(cmd) | "13005".equals(cmd)) {
                                         callback.onSuccess(result);
                                         return;
                                     }

                                     // msg, chatInfo and code are filled by whichever of the two
                                     // parsing attempts below succeeds. If neither succeeds, an
                                     // exception leaves through the outer catch before code is
                                     // read.
                                     String msg = null;
                                     ChatInfo chatInfo = null;
                                     int code;
                                     try {
                                         // A reply without an integer code makes getInt throw. The
                                         // fallback then calls getInt again, which throws once
                                         // more and ends in onFailed("").
                                         JSONObject jsonObject = new JSONObject(result);
                                         code = jsonObject.getInt("code");
                                         // 1070 is accepted raw only when code is 200. Other codes
                                         // fall through to the generic handling.
                                         if ("1070" .equals(cmd) && code == 200) {
                                             callback.onSuccess(result);
                                             return;
                                         }

                                         msg = jsonObject.getString("message");
                                         Object dataValue = jsonObject.opt("data");
                                         // A 400 whose data is a plain string is a direct error
                                         // message.
                                         if (code==400 && dataValue instanceof String) {
                                             callback.onFailed(msg);
                                             return;
                                         }

                                         // The data field is parsed as ChatInfo. If data is
                                         // absent, getString throws and the fallback below runs.
                                         chatInfo = GsonUtils.jsonToBean(jsonObject.getString("data"), ChatInfo.class);
                                         // A 405 reports onFailed here, and handling then
                                         // continues below with the parsed chatInfo.
                                         if (405 == code) {
                                             callback.onFailed(msg);
                                         }
                                     } catch (Exception e) {
                                         // 无法按常规结构解析时，直接从整个响应读取
                                         JSONObject jsonObject = new JSONObject(result);
                                         code = jsonObject.getInt("code");
                                         msg = jsonObject.getString("message");
                                         // If data is missing here too, getString throws out of
                                         // this catch and the outer handler reports onFailed("").
                                         String dataText = jsonObject.getString("data");
                                         // When data is an object, the full reply is parsed as
                                         // ChatInfo. Its code and message replace the ones read
                                         // above, and its nested data becomes chatInfo.
                                         if (dataText.startsWith("{")) {
                                             // Example: with data as an array, parsing it into
                                             // ChatInfo throws in the try, dataText starts with
                                             // "[", and chatInfo stays null while code and msg
                                             // come from the top level.
                                             chatInfo = GsonUtils.jsonToBean(result, ChatInfo.class);
                                             code = chatInfo.code;
                                             msg = chatInfo.message;
                                             chatInfo = chatInfo.data;
                                         }
                                     }
                                     // Flagged-word handling here does not return. After
                                     // onListReady, the code checks below still run for the same
                                     // reply.
                                     if (msg != null && msg.contains("illegalTexts")) {//提示敏感词
                                         LoginManager.getInstance().saveLastText(content);
                                         IllegalBean data = GsonUtils.jsonToBean(msg, IllegalBean.class);
                                         callback.onListReady("200", data.getIllegalTexts());
                                     } else if ((chatInfo != null) && (chatInfo.getIllegalTexts() != null) && !chatInfo.getIllegalTexts().isEmpty()) {
                                         //判断是否是publish敏感词
                                         LoginManager.getInstance().saveLastText(content);
                                         // chatInfo is either the parsed data field or, in the
                                         // fallback, the nested data of the whole reply, so the
                                         // flagged words are read from that level.
                                         callback.onListReady("200", chatInfo.getIllegalTexts());
                                     } else {
                                         // The text is cleared for every reply without flagged
                                         // words, failures included, so the blocked-text guard
                                         // lets the same text through again.
                                         LoginManager.getInstance().saveLastText("");
                                     }

                                     // Unlike the other 406 paths, this one does not return. The
                                     // branches below are exclusive, though, so nothing else
                                     // reports.
                                     if (code == 406) {
                                         callback.onFailed("");
                                         //unauth
                                         LoginManager.getInstance().handleTokenExpired((Activity) context, UserSession.getInstance().userId);
                                     } else if ("用户id不存在".equals(msg)) {
                                         Utils.goLogin((Activity) context);
                                         callback.onFailed("您尚未登录，请先登录!");
                                         return;
                                     } else {
                                         // The same one-time ban check as in requestChat, here run
                                         // for every reply that is neither 406 nor a missing user.
                                         if (AppConstants2.userBanned) {
                                             BanInfo banInfo = LoginManager.getInstance().checkBan(UserSession.getInstance().userId);
                                             AppConstants2.userBanned = false;
                                             if (banInfo != null) {
                                                 LoginManager.getInstance().updateBanState(UserSession.getInstance().userId);
                                                 RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                             }
                                         }

                                         // Example: code 200 reaches onSuccess with the raw reply,
                                         // while code 500 with message "busy" reaches
                                         // onFailed("busy"). A null msg from the fallback would
                                         // throw at the 400 check and end in onFailed("").
                                         if (code == 200) {
                                             callback.onSuccess(result);
                                         } else if(code ==400){
                                             // A 400 with "生成失败" is reported as a
                                             // sensitive-content failure. Other 400 messages pass
                                             // through unchanged.
                                             if(msg.equals("生成失败")){
                                                 callback.onFailed("存在敏感，请重新生成!");
                                             } else{
                                                 callback.onFailed(msg);
                                             }
                                         } else {
                                             callback.onFailed(msg);
                                         }
                                     }
                                 } catch (Exception e) {
                                     // Any exception in this handler, including one thrown by a
                                     // callback, ends here with onFailed(""). So a callback that
                                     // throws in onSuccess is also sent onFailed.
                                     callback.onFailed("");
                                     e.printStackTrace();
                                 }
                             }
                             , e -> {
                                     // There is no retry on this path. The error is reported
                                     // through both onItem and onFailed.
                                     callback.onItem("999", "数据获取失败");
                                     callback.onFailed("数据获取失败");
                             }
                     );

        } else {

            // Both onItem and onFailed fire here as well, so callers should not treat each as the
            // only signal.
            callback.onItem("500", "没有网络,请联网");
            callback.onFailed("没有网络,请联网");
        }
        return disposable;
    }
}
