/*
 * Client for a remote PPT service, usually reached through a lazily created singleton. Most
 * operations go through buildEventRequest, which appends c, v, a and t query values to BASE_URL
 * and wraps the command name, device and user base info, and the caller's params in an
 * EventCallRequest. executeRequest then reads c, a and t back out of that URL to AES-encrypt the
 * JSON body, enqueues the request on one shared OkHttpClient, and posts the result to the main
 * thread. The two upload methods follow a separate protocol: they build a fastjson payload,
 * encrypt it with Base64DES and call synchronously on TaskExecutor with a client of their own. The
 * handle of the most recent event request is kept in currentCall so that it can be cancelled.
 */
package com.ixleno.aigwxz.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import app.tls.certs.RequestHandle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.core.util.AppLogger;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.mingyang.common.util.TimestampUtil;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.DeviceInfo;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.EventCallRequest;
import com.ixleno.aigwxz.callback.SimpleStringCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.crypto.AesCipherUtil;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.utils.Base64DES;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PptApi implements ApiCall {
    private Context context;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly constructed object.
     */
    private static volatile PptApi instance;
    private OkHttpClient httpClient;
    public static final String BASE_URL = "https://ppt.service.example/aippt/api/";
    /**
     * Only the latest handle from executeRequest is kept here, and each new request overwrites the
     * one before it.
     */
    private RequestHandle currentCall;
    /**
     * The handler is bound to the main looper, so every SimpleStringCallback from executeRequest
     * runs on the UI thread.
     */
    private Handler mainHandler;

    private PptApi(){
        // The singleton holds the application-wide context rather than one supplied by a caller.
        context = GwxzApplication.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The first null check avoids taking the lock once the instance exists, and the second stops
     * two threads that both saw null from creating two instances.
     */
    public static PptApi getInstance() {
        if (instance == null) {
            synchronized (PptApi.class) {
                if (instance == null) {
                    instance = new PptApi();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件请求
     */
    private RequestHandle executeRequest(String url, EventCallRequest eventCallRequest,
                                         SimpleStringCallback callback) {
        String payload = new Gson().toJson(eventCallRequest);
        // The encryption inputs are recovered from the URL that buildEventRequest produced, so the
        // key material always matches the query string sent. For editPptInfo these are c=15048,
        // a=andmbdq, and t set to the timestamp taken when the URL was built.
        String cmdKey = extractParam(url,"c");
        String appId = extractParam(url,"a");
        String timestamp = extractParam(url,"t");
        String body = AesCipherUtil.encrypt(payload,cmdKey,appId,timestamp);
        AppLogger.debug(cmdKey+"--"+body);
        initHttpClient(); // 确保已经初始化
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        final Call call = httpClient.newCall(request);
        // The adapter exposes only request() and cancel() of the underlying OkHttp Call to
        // callers.
        RequestHandle requestHandle = new RequestHandle() {
            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
        // enqueue hands the call to OkHttp's dispatcher threads, so this method returns the handle
        // at once, before any response arrives.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.debug("onFailure: " + e.getMessage());
                // Because mainHandler.post takes a Runnable, SimpleStringCallback.onFailed has no
                // parameters, and the IOException details reach only the log.
                mainHandler.post(callback::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A non-2xx status or a missing body is a failure. The body is read on the
                    // OkHttp thread, and only the finished string is posted to the main thread.
                    if (response.isSuccessful() && response.body() != null) {
                        String result = response.body().string();
                        AppLogger.debug("Response: " + result);

                        mainHandler.post(() -> {
                            callback.onSuccess(result);
                        });
                    } else {
                        AppLogger.debug("Request failed with code: " + response.code());
                        mainHandler.post(callback::onFailed);
                    }
                } catch (Exception e) {
                    AppLogger.error("Error processing response: " + e.getMessage());
                    mainHandler.post(callback::onFailed);
                } finally {
                    // The finally block closes the body on every path, including after an
                    // exception thrown by string().
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // The field is set after enqueue, so a request already finished on another thread can
        // still be the value that getCurrentCall returns.
        currentCall = requestHandle;
        return requestHandle;
    }

    /**
     * 构建事件请求
     */
    private RequestHandle buildEventRequest(String url, String cmd, String cmdKey,
                                            HashMap<String, Object> params, SimpleStringCallback callback) {
        // 在 URL 中拼接 c、v、a、t 参数
        String thisUrl = url + "c="+cmdKey+"&v=9.1&a=andmbdq&t="+ TimestampUtil.now();
        // For example, editPptInfo produces BASE_URL + "c=15048&v=9.1&a=andmbdq&t=" + the current
        // timestamp, while the upload methods send v=4 and no t.
        AppLogger.debug(thisUrl);
        EventCallRequest eventCallRequest = new EventCallRequest();
        eventCallRequest.setCmd(cmd);
        // fillBaseInfo fills the request's base object in place.
        fillBaseInfo(eventCallRequest.getBase());
        // putAll copies the caller's entries into the param map, and keys that are already present
        // take the caller's values.
        eventCallRequest.getParam().putAll(params);
        AppLogger.logWithTag("eventRequest",cmdKey+": "+ GsonUtils.beanToJson(eventCallRequest));
        return executeRequest(thisUrl,eventCallRequest, callback);
    }

    /**
     * 填充基础信息
     */
    public static void fillBaseInfo(EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = AppConstants2.appChannel;
        baseInfo.userid = UserSession.getInstance().userId;
        baseInfo.sid = UserSession.getInstance().sessionId;
        // The platform string must hold at least three characters, or substring throws. For
        // example, "android" would give "and".
        baseInfo.osid = DeviceInfo.getInstance().platform.substring(0,3); // 平台标识
        baseInfo.lg = "zh_hans"; // 语种：简体中文
        baseInfo.version = DeviceInfo.getInstance().appVersion; // 版本号
        String model = android.os.Build.MODEL;//手机型号
        // Here and in the three checks below, null or empty values are sent as "0". userid, sid,
        // version, deviceid and ua are copied as they are, with no default.
        baseInfo.model = TextUtils.isEmpty(model) ? "0" : model;
        baseInfo.deviceid = DeviceInfo.getInstance().deviceId; // 设备唯一标识
        baseInfo.ua = DeviceInfo.getInstance().deviceSummary;
        baseInfo.oaid = TextUtils.isEmpty(AppConstants2.oaid) ? "0" : AppConstants2.oaid;
        baseInfo.unionid = TextUtils.isEmpty(UserSession.getInstance().authUnionId) ? "0" : UserSession.getInstance().authUnionId;
        baseInfo.adtrackerid = !TextUtils.isEmpty(AppConstants2.adTrackId) ? AppConstants2.adTrackId : "0";
        baseInfo.pid = "mix";
    }

    /**
     * 从URL中提取指定参数的值
     * @param url 请求URL
     * @param param 参数名
     * @return 参数值，如果不存在或解析失败返回空字符串
     */
    private String extractParam(String url, String param) {
        // Empty or null input returns "", which executeRequest then passes on to
        // AesCipherUtil.encrypt.
        if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
            AppLogger.error("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + param);
            return "";
        }

        try {
            String searchStr = param + "=";
            // Matching is textual, on the first "name=" in the whole string. For
            // "...c=15048&v=9.1&a=andmbdq&t=T" and param "a", the value runs from after "a=" to
            // the next "&" and gives "andmbdq". For "t", no "&" follows, so the value is the rest
            // of the string, "T".
            int startIndex = url.indexOf(searchStr);
            if (startIndex == -1) {
                AppLogger.warn("Parameter " + param + " not found in URL: " + url);
                return "";
            }

            startIndex += searchStr.length();
            int endIndex = url.indexOf("&", startIndex);
            String value = endIndex == -1 ?
                    url.substring(startIndex) :
                    url.substring(startIndex, endIndex);

            AppLogger.debug("Extracted parameter " + param + "=" + value);
            return value;
        } catch (Exception e) {
            AppLogger.exception("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * 初始化HTTP客户端
     */
    private void initHttpClient() {
        // The client is created once and reused, with 180-second connect, read and write timeouts
        // and a pool that keeps up to 20 idle connections for 5 minutes.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180L, TimeUnit.SECONDS)
                    .readTimeout(180L, TimeUnit.SECONDS)
                    .writeTimeout(180L, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20,  5, TimeUnit.MINUTES))
                    .addInterceptor(new SharedClientInterceptor())
                    .build();
        }
    }

    /**
     * 获取当前请求
     */
    public RequestHandle getCurrentCall() {
        return currentCall;
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // This cancels only the most recent event request, then clears the handle so
        // getCurrentCall returns null.
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }

        if (httpClient != null) {
            // The dispatcher cancels every queued and running call on the shared client, which
            // covers earlier event requests whose handles were overwritten. The upload methods
            // build their own clients, so their calls are not affected.
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 编辑ppt.
     */
    public RequestHandle editPptInfo(HashMap<String, Object> param, SimpleStringCallback callback) {
        // Each wrapper pairs a command name with a cmdKey. The cmdKey becomes the c query value
        // and one of the AES inputs, and the returned handle can cancel the call.
        return buildEventRequest(BASE_URL,"editPptInfo","15048", param, callback);
    }

    /**
     * 编辑ppt
     * @param param param参数
     * @param callback 回调结果
     */
    public void uploadEditPptInfo(HashMap<String, Object> param, final TextCallback callback) {
        // The work runs on TaskExecutor and blocks there. The payload uses Utils.getBaseInfo
        // instead of fillBaseInfo and is encrypted with Base64DES.encrypt2, keyed by the same
        // "1048" that appears as c in the URL.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                paramObject.put("cmd", "editPptInfo");
                paramObject.put("base", Utils.getBaseInfo());
                paramObject.put("param", param);
                String orignalText = paramObject.toJSONString();
                final String sendText = Base64DES.encrypt2(orignalText, "1048");

                String thisUrl = BASE_URL+"c=1048&v=4&a=andmbdq";
                AppLogger.debug(thisUrl);
                AppLogger.debug(orignalText);
                AppLogger.debug(sendText);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json"), sendText
                );

                Request request = new Request.Builder()
                        .url(thisUrl)
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();

                try {
                    // A fresh client is built for every call, so its settings match
                    // initHttpClient, but cancelAll cannot reach it.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(180L, TimeUnit.SECONDS)
                            .readTimeout(180L, TimeUnit.SECONDS)
                            .writeTimeout(180L, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20,  5, TimeUnit.MINUTES))
                            .addInterceptor(new SharedClientInterceptor())
                            .build();
                    Response response = client.newCall(request).execute();
                    // The whole body is read before close, and the resulting string is captured by
                    // the lambda handed to post.
                    String result = response.body().string();
                    response.close();
                    AppLogger.debug(result);

                    PptApi.this.post(() -> {
                        callback.onSuccess(result);
                    });
                }catch (Exception exception){
                    // Every failure, whether network, encryption or an empty body, reaches the
                    // caller as the fixed text "请求失败".
                    exception.printStackTrace();
                    PptApi.this.post(() -> {
                        callback.onFailed("请求失败");
                    });
                }

            }
        });

    }

    public RequestHandle editCollectionPpt(HashMap<String, Object> param, SimpleStringCallback callback) {
        // The request path is the same as editPptInfo, with cmdKey 15049.
        return buildEventRequest(BASE_URL,"editCollectionPpt","15049", param, callback);
    }

    /**
     * 提交异步PPT任务
     */
    public RequestHandle submitAsyncPptTask(HashMap<String, Object> param, SimpleStringCallback callback) {
        // The reply arrives through the callback once the task has been submitted, and the
        // returned handle cancels only this request.
        return buildEventRequest(BASE_URL,"submitAsyncPptTask","15078", param, callback);
    }

    public RequestHandle collectionPptList(HashMap<String, Object> param, SimpleStringCallback callback) {
        // The request path is the same as editPptInfo, with cmdKey 15050.
        return buildEventRequest(BASE_URL,"collectionPptList","15050", param, callback);
    }

    /**
     * 按分类获取模版列表
     */
    public RequestHandle listPptTemplateByClassify(HashMap<String, Object> param, SimpleStringCallback callback) {
        return buildEventRequest(BASE_URL,"listPptTemplateByClassify","15072", param, callback);
    }

    /**
     * 获取模版标签
     */
    public RequestHandle listTemplateLabel(HashMap<String, Object> param, SimpleStringCallback callback) {
        return buildEventRequest(BASE_URL,"listTemplateLabel","15069", param, callback);
    }

    /**
     * 润色
     */
    public RequestHandle embellish(HashMap<String, Object> param, SimpleStringCallback callback) {
        return buildEventRequest(BASE_URL,"embellish","15081", param, callback);
    }

    /**
     * 查询大纲
     */
    public RequestHandle queryOutLine(HashMap<String, Object> param, SimpleStringCallback callback) {
        return buildEventRequest(BASE_URL,"queryOutLine","15052", param, callback);
    }

    /**
     * 生成PPT文件
     */
    public RequestHandle pptGenerateFile(HashMap<String, Object> param, SimpleStringCallback callback) {
        return buildEventRequest(BASE_URL,"pptGenerateFile","15046", param, callback);
    }

    /**
     * 按节点生成文件
     */
    public RequestHandle nodeMakeFile(HashMap<String, Object> param, SimpleStringCallback callback) {
        return buildEventRequest(BASE_URL,"nodeMakeFile","15068", param, callback);
    }

    /**
     * 生成PPT文件
     * @param param param参数
     * @param callback 回调结果
     */
    public void uploadPptGenerateFile(HashMap<String, Object> param, final TextCallback callback) {
        // This follows the same synchronous Base64DES protocol as uploadEditPptInfo, with cmd
        // "pptGenerateFile" and both the encryption key and c set to "1046".
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                paramObject.put("cmd", "pptGenerateFile");
                paramObject.put("base", Utils.getBaseInfo());
                paramObject.put("param", param);
                String orignalText = paramObject.toJSONString();
                final String sendText = Base64DES.encrypt2(orignalText, "1046");

                String thisUrl = BASE_URL+"c=1046&v=4&a=andmbdq";
                AppLogger.debug(thisUrl);
                AppLogger.debug(orignalText);
                AppLogger.debug(sendText);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json"), sendText
                );

                Request request = new Request.Builder()
                        .url(thisUrl)
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();

                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(180L, TimeUnit.SECONDS)
                            .readTimeout(180L, TimeUnit.SECONDS)
                            .writeTimeout(180L, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20,  5, TimeUnit.MINUTES))
                            .addInterceptor(new SharedClientInterceptor())
                            .build();
                    // execute blocks the TaskExecutor thread for up to the 180-second timeouts.
                    Response response = client.newCall(request).execute();
                    String result = response.body().string();
                    response.close();
                    AppLogger.debug(result);

                    PptApi.this.post(() -> {
                        callback.onSuccess(result);
                    });
                }catch (Exception exception){
                    exception.printStackTrace();
                    // Failures are posted with the same fixed message as uploadEditPptInfo, and
                    // the exception itself is only printed.
                    PptApi.this.post(() -> {
                        callback.onFailed("请求失败");
                    });
                }

            }
        });
    }

    /**
     * 编辑大纲
     */
    public RequestHandle editOutline(HashMap<String, Object> param, SimpleStringCallback callback) {
        // The request path is the same as editPptInfo, with cmdKey 15060.
        return buildEventRequest(BASE_URL,"editOutline","15060", param, callback);
    }

    /**
     * This public constructor bypasses the singleton. Each object built here gets its own
     * httpClient and currentCall, so calling cancelAll on getInstance() does not touch its
     * requests.
     */
    public PptApi(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

}
