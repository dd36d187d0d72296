/*
 * Sends one backend command and reports the outcome to a listener. Both methods run the same
 * pre-checks first: network, then login and VIP for most command codes, then a guard against
 * resubmitting parameters that were already rejected. Each then builds a URL from the base path,
 * command code and timestamp, issues the request, and interprets the reply. checkContent also
 * pulls sensitive-word lists out of the reply before it looks at the result code. postRequest only
 * checks that code. Both return the Disposable of the running request, or null when a pre-check
 * stops it.
 */
package com.ixleno.aigwxz.api;

import LiLl1L.iiIlLlIIl;
import LiLl1L.iu4e28lliIi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.Iu4e28IL11;
import com.mingyang.common.util.TimeUtils;
import com.ixleno.aigwxz.account.RejectedParamsHolder;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.ResultListener;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.crypto.ApiConfig;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.CheckRsp;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.LogUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestHelper {

    /**
     * Passes data to the listener through onListLoaded when the reply names rejected words,
     * through onSuccess with the raw reply when the code is "0", and through onFailed otherwise.
     * The context must be an Activity whenever a login, charge or tip screen may be shown, because
     * it is cast to one.
     */
    public static Disposable checkContent(Context context, String baseDomain,
                                                String apiCode,
                                                Map<String, Object> param,
                                                ResultListener resultListener){
        // With no network the listener gets onItem("500", ...) and then onFailed with the same
        // text, and no Disposable is returned.
        if (!Utils.isHasNet(context)) {
            resultListener.onItem("500", "没有网络,请联网");
            resultListener.onFailed("没有网络,请联网");
            return null;
        }

        // Codes "1018", "1077" and "10201" skip both the login and VIP checks. For any other code,
        // a logged-out user gets onItem("", "") and is sent to login.
        if (!"1018".equals(apiCode) && !"1077".equals(apiCode) && !"10201".equals(apiCode)) {
            if (!UserSession.getInstance().isLoggedIn()) {
                resultListener.onItem("", "");
                Utils.goLogin((android.app.Activity) context);
                return null;
            }
            // The VIP check is reached only by logged-in users. These five codes open the charge
            // screen for non-VIP users and fail with a prompt to subscribe.
            if ("1036".equals(apiCode) || "10361".equals(apiCode) || "1041".equals(apiCode) ||
                    "1042".equals(apiCode) || "10421".equals(apiCode)) {
                if (!VipManager.getInstance().isVip()) {
                    Utils.goCharge((android.app.Activity) context);
                    resultListener.onFailed("请开通会员");
                    return null;
                }
            }
        }

        // 与已被拒绝的参数相同时不再提交
        if (RejectedParamsHolder.getInstance().isRejected() && param.equals(RejectedParamsHolder.getInstance().getParams())) {
            Iu4e28IL11.iiI1("请调整文案后重试");
            resultListener.onFailed("");
            return null;
        }

        // For example, baseDomain "/biz/product" and apiCode "1036" produce
        // "/biz/product/c=1036&v=9.0&a=andmbdq&t=" followed by the current timestamp.
        iu4e28lliIi request = iiIlLlIIl.i丨1i(baseDomain+"/c=" + apiCode + "&v=9.0&a=andmbdq&t=" + TimeUtils.getTimestamp())
                .I1iilIi(false)
                .iiLlLIli1()
                .丨ll丨(ApiConfig.getClient())
                .I丨l1丨1l丨("base", ApiConfig.buildDeviceParams())
                .I丨l1丨1l丨("cmd", ApiConfig.getUserApiName(apiCode));

        {
            request.I丨l1丨1l丨("param", param);
        }

        return request.l1IllL()
                .lIllII1(AndroidSchedulers.mainThread())
                .LII(response -> {

                    try {
                        if (TextUtils.isEmpty(response)) {
                            resultListener.onFailed("获取数据失败");
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // Rejected words are looked for first in the data object. When the
                            // array holds words, they are joined with "、" after a fixed prefix:
                            // ["a","b"] becomes "检测到敏感词：a、b" with list [a, b]. An empty or absent
                            // array gives a fixed rejection text and an empty list. Either way the
                            // method returns before the result code is read.
                            if (data != null && data.has("illegalTexts")) {
                                JSONArray illegalTextsArray = data.optJSONArray("illegalTexts");
                                List<String> illegalTextsList = new ArrayList<>();

                                if (illegalTextsArray != null && illegalTextsArray.length() > 0) {
                                    StringBuilder logBuilder = new StringBuilder("检测到敏感词：");
                                    for (int i = 0; i < illegalTextsArray.length(); i++) {
                                        illegalTextsList.add(illegalTextsArray.getString(i));
                                        logBuilder.append(illegalTextsArray.getString(i));
                                        if (i < illegalTextsArray.length() - 1) {
                                            logBuilder.append("、");
                                        }
                                    }
                                    resultListener.onListLoaded(logBuilder.toString(), illegalTextsList);
                                } else {
                                    resultListener.onListLoaded("内容包含敏感词，文本检测不通过！", illegalTextsList);
                                }
                                return;
                            }
                            // The second place checked is a message field that itself holds JSON
                            // text. It is parsed only when it starts with "{" and mentions
                            // illegalTexts, and its array is handled the same way as the data
                            // case.
                            String message = jsonObject.optString("message", "");
                            if (message.startsWith("{") && message.contains("illegalTexts")) {
                                JSONObject innerJson = new JSONObject(message);
                                JSONArray illegalTextsArray = innerJson.optJSONArray("illegalTexts");
                                List<String> illegalTextsList = new ArrayList<>();

                                if (illegalTextsArray != null && illegalTextsArray.length() > 0) {
                                    StringBuilder logBuilder = new StringBuilder("检测到敏感词：");
                                    for (int i = 0; i < illegalTextsArray.length(); i++) {
                                        illegalTextsList.add(illegalTextsArray.getString(i));
                                        logBuilder.append(illegalTextsArray.getString(i));
                                        if (i < illegalTextsArray.length() - 1) {
                                            logBuilder.append("、");
                                        }
                                    }
                                    resultListener.onListLoaded(logBuilder.toString(), illegalTextsList);
                                } else {
                                    resultListener.onListLoaded("内容包含敏感词，文本检测不通过！", illegalTextsList);
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultListener.onFailed(e.getMessage());
                        }

                        // This runs only when neither place carried illegalTexts. The whole reply
                        // is then read as a CheckRsp, and success needs the code to equal "0".
                        CheckRsp rsp = GsonUtils.jsonToBean(response, CheckRsp.class);

                        if (null != rsp && "0".equals(rsp.getCode())) {
                            resultListener.onSuccess(response);
                        } else {
                            // Code "200303" shows a two-button tip to non-VIP users. Position 1 is
                            // the second button, "开通会员", and it opens ChargeActivity. onFailed("")
                            // is called whether or not the tip was shown.
                            if("200303".equals(rsp.getCode())){
                                if(!VipManager.getInstance().isVip()){
                                    Utils.showTip((Activity) context, "提示",
                                            "剩余次数不足，可选择开通会员生成完整作品"
                                            , "取消", "开通会员", new ItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int position) {
                                            if(position==1){
                                                context.startActivity(new Intent(context, ChargeActivity.class));
                                            }
                                        }
                                    });
                                }
                                resultListener.onFailed("");
                            }else{
                                resultListener.onFailed(rsp.getMsg());
                            }

                        }
                    } catch (Exception e) {
                        // If an exception escapes the reply handling, its message goes to
                        // onFailed. If that call itself throws, onFailed is tried once more with
                        // an empty string.
                        try {
                            resultListener.onFailed(e.getMessage());
                        } catch (Exception ee) {
                            resultListener.onFailed("");
                            ee.printStackTrace();
                        }
                    }

                }, e -> {
                    // The error handler reports a failed request twice: first as onItem with code
                    // "999", then as onFailed with the same text.
                    resultListener.onItem("999", "数据获取失败");
                    resultListener.onFailed("数据获取失败");
                });
    }



    /**
     * Runs the same pre-checks as checkContent, except that a logged-out user gets onFailed("")
     * rather than onItem. It uses version "9.1" in the URL and a different builder call (丨11i
     * instead of iiLlLIli1). The reply is judged only by its CheckRsp code.
     */
    public static Disposable postRequest(Context context, String baseDomain,
                                                String apiCode,
                                                Map<String, Object> param,
                                                TextCallback resultListener){
        if (!Utils.isHasNet(context)) {
            resultListener.onItem("500", "没有网络,请联网");
            resultListener.onFailed("没有网络,请联网");
            return null;
        }

        if (!"1018".equals(apiCode) && !"1077".equals(apiCode) && !"10201".equals(apiCode)) {
            if (!UserSession.getInstance().isLoggedIn()) {
                resultListener.onFailed("");
                Utils.goLogin((android.app.Activity) context);
                return null;
            }
            if ("1036".equals(apiCode) || "10361".equals(apiCode) || "1041".equals(apiCode) ||
                    "1042".equals(apiCode) || "10421".equals(apiCode)) {
                if (!VipManager.getInstance().isVip()) {
                    Utils.goCharge((android.app.Activity) context);
                    resultListener.onFailed("请开通会员");
                    return null;
                }
            }
        }

        // 与已被拒绝的参数相同时不再提交
        if (RejectedParamsHolder.getInstance().isRejected() && param.equals(RejectedParamsHolder.getInstance().getParams())) {
            Iu4e28IL11.iiI1("请调整文案后重试");
            resultListener.onFailed("");
            return null;
        }

        iu4e28lliIi request = iiIlLlIIl.i丨1i(baseDomain+"/c=" + apiCode + "&v=9.1&a=andmbdq&t=" + TimeUtils.getTimestamp())
                .I1iilIi(false)
                .丨11i()
                .丨ll丨(ApiConfig.getClient())
                .I丨l1丨1l丨("base", ApiConfig.buildDeviceParams())
                .I丨l1丨1l丨("cmd", ApiConfig.getUserApiName(apiCode));

        {
            request.I丨l1丨1l丨("param", param);
        }

        return request.l1IllL()
                .lIllII1(AndroidSchedulers.mainThread())
                .LII(response -> {

                    try {
                        if (TextUtils.isEmpty(response)) {
                            resultListener.onFailed("获取数据失败");
                            return;
                        }
                        // The raw reply is written to the log file before parsing, so failed
                        // replies are recorded too.
                        LogUtils.saveLogFile2("V9.0接口----\n" + response);

                        CheckRsp rsp = GsonUtils.jsonToBean(response, CheckRsp.class);

                        if (null != rsp && "0".equals(rsp.getCode())) {
                            resultListener.onSuccess(response);
                        } else {
                            // A reply that cannot be read as a CheckRsp falls back to "获取数据失败".
                            // Otherwise the server's msg is passed on.
                            resultListener.onFailed(rsp!=null ? rsp.getMsg() : "获取数据失败");
                        }
                    } catch (Exception e) {
                        try {
                            resultListener.onFailed(e.getMessage());
                        } catch (Exception ee) {
                            resultListener.onFailed("");
                            ee.printStackTrace();
                        }
                    }

                }, e -> {
                    resultListener.onItem("999", "数据获取失败");
                    resultListener.onFailed("数据获取失败");
                });
    }

}
