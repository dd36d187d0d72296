/*
 * Singleton that sends AES-encrypted event requests to a chat endpoint and a TTS endpoint through
 * one lazily built OkHttp client, and reports each outcome on the main thread. A public request
 * method picks the endpoint, a cmd name and a numeric key. sendEventV90 turns those into a query
 * string carrying c, v, a and t, and fills an EventCallRequest with base device and user fields
 * plus the caller's params. enqueueRequest then reads c, a and t back out of that URL to encrypt
 * the body, and enqueues the call. It returns a cancellable handle, which is also remembered as
 * lastCall.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.tls.certs.RequestHandle;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import logging.core.util.AppLogger;

import com.google.gson.Gson;
import com.mingyang.common.utils.TimeUtils;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.DeviceInfo;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.callback.StringCallbackWithClose;
import com.ixleno.aigwxz.crypto.AesCipherUtil;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.EventCallRequest;
import com.ixleno.aigwxz.utils.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * @description: AI请求处理类
 */
public class AiRequestClient {

    //请求地址
    public static final String chatApiUrl = "https://api.example/chat/api/";
    public static final String ttsApiUrl = " https://api.example/tuiwen/tts/api/";
    private Context context;

    /**
     * Shared by every request and built on first use by initClient, so its pool and interceptor
     * are reused across calls.
     */
    private OkHttpClient httpClient;
    /**
     * Overwritten by each enqueueRequest as soon as the call is queued, whether or not an earlier
     * call has finished, so it only ever refers to the newest request.
     */
    private RequestHandle lastCall;
    /**
     * volatile so a thread that sees a non-null instance outside the lock also sees a fully
     * constructed object.
     */
    private static volatile AiRequestClient instance;
    /**
     * Bound to the main looper; every callback from OkHttp's background thread is posted through
     * it, so StringCallbackWithClose methods run on the UI thread.
     */
    private Handler mainHandler;

    private AiRequestClient() {
        // Uses the application instance rather than a caller's context, so the singleton depends
        // on no particular screen.
        this.context = GwxzApplication.getInstance();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AiRequestClient getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AiRequestClient.class) {
                if (instance == null) {
                    instance = new AiRequestClient();
                }
            }
        }
        return instance;
    }

    // 客户端初始化
    private void initClient() {
        if (httpClient == null) {
            // 180-second connect, read and write timeouts allow slow generation responses. The
            // pool keeps up to 20 idle connections for 5 minutes, and SharedClientInterceptor is
            // applied to every call.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(
                            20,
                            5, TimeUnit.MINUTES))
                    .addInterceptor(new SharedClientInterceptor())
                    .build();
        }
    }

    // 统一的请求执行方法
    private RequestHandle enqueueRequest(String fullUrl,
                                   EventCallRequest eventRequest,
                                   StringCallbackWithClose callback) {
        // 以 URL 中的 c、a、t 参数加密请求体
        String cmdKey = extractParam(fullUrl, "c");
        // extractParam matches the first "name=" anywhere in the URL. For
        // ".../api/c=14033&v=9.0&a=YOUR_APP_ID&t=123" this yields "14033", "YOUR_APP_ID" and
        // "123".
        String appId = extractParam(fullUrl, "a");
        String timestamp = extractParam(fullUrl, "t");
        // The key material comes from the URL, so fullUrl must already carry c, a and t, as the
        // sendEvent methods build it.
        String jsonStrRequestBody = AesCipherUtil.encrypt(new Gson().toJson(eventRequest), cmdKey,appId,timestamp);
        // Must run before httpClient.newCall below, because the client is otherwise still null on
        // the first request.
        initClient();

        // The encrypted string is sent as the raw POST body, labelled application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonStrRequestBody);

        Request request = new Request.Builder()
                .url(fullUrl)
                .post(requestBody)
                .build();

        Call call = httpClient.newCall(request);

        // Wraps the OkHttp Call so callers can cancel it or read its request without holding
        // OkHttp's Call type.
        RequestHandle apiHandle = new RequestHandle() {
            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };

        // enqueue returns at once; the callbacks below run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.debug("onFailure: " + e.getMessage());
                // Network errors, timeouts and cancellation all end here and are reported as
                // onFailed without the exception.
                mainHandler.post(callback::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response)
                    throws IOException {
                try {
                    // A non-2xx status or a missing body is treated as failure. Only a successful
                    // response with a body reaches onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read to a String on the worker thread before posting,
                        // because it can be read only once and is closed in the finally block.
                        String responseString = response.body().string();
                        AppLogger.debug( "Response: " + responseString);
                        mainHandler.post(() -> callback.onSuccess(responseString));
                    } else {
                        AppLogger.debug( "Request failed with code: " + response.code());
                        mainHandler.post(callback::onFailed);
                    }
                } catch (Exception e) {
                    AppLogger.error("Error processing response: " + e.getMessage());
                    mainHandler.post(callback::onFailed);
                } finally {
                    // Runs on success, failure and exception alike, so the body never stays open.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });

        // 更新lastCall
        lastCall = apiHandle;

        // The same handle stored in lastCall, letting a caller cancel this specific request.
        return apiHandle;
    }

    /**
     * @description: 从 URL 提取指定参数的值
     * @param url 包含查询参数的完整 URL
     * @param paramName 要提取的参数名
     * @return 参数值（如果找到）
     */
    private String extractParam(String url, String paramName) {
        // Null or empty inputs are logged and yield "" instead of throwing.
        if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
            AppLogger.error("Invalid input parameters for extractParamFromUrl: url=" + url +
                    ", param=" + paramName);
            return "";
        }
        try {
            String key = paramName + "=";

            // Example: for param "c" in "...c=14033&v=9.0..." the key "c=" is found and startIndex
            // moves past it. The next "&" ends the value, giving "14033". For the last parameter
            // "t" there is no later "&", so the rest of the URL is taken.
            int startIndex = url.indexOf(key);
            if (startIndex != -1) {
                startIndex += key.length();
                int endIndex = url.indexOf("&", startIndex);
                String paramValue = endIndex != -1 ?
                        url.substring(startIndex, endIndex) :
                        url.substring(startIndex);

                AppLogger.debug( "Extracted parameter " + paramName + "=" + paramValue);
                return paramValue;
            }

            // A missing parameter is logged and also returns "", so callers cannot tell it from an
            // empty value.
            AppLogger.warn("Parameter " + paramName + " not found in URL: " + url);
            return "";
        } catch (Exception e) {
            AppLogger.error("Failed to extract parameter " + paramName + " from URL: " + url, e);
            return "";
        }
    }

    private RequestHandle sendEventV90(String host, String cmd, String cmdKey, HashMap<String, Object> param, StringCallbackWithClose callback) {
        // The query is appended directly to host with no separator added. The version is fixed at
        // 9.0 and t takes the current TimeUtils.now() value.
        String fullUrl = host + "c=" + cmdKey + "&v=9.0&a=YOUR_APP_ID&t=";
        fullUrl += TimeUtils.now();
        AppLogger.debug( fullUrl);

        EventCallRequest eventRequest = new EventCallRequest();
        // cmd becomes the request cmd and cmdKey goes into c. The caller's entries are copied
        // into the request's own param map.
        eventRequest.setCmd(cmd);
        fillBaseInfo(eventRequest.getBase());
        // The caller's map must not be null, since HashMap.putAll throws NullPointerException on
        // null.
        eventRequest.getParam().putAll(param);
        AppLogger.debug( "eventRequest", cmdKey + ": " + GsonUtils.beanToJson(eventRequest));

        return enqueueRequest(fullUrl, eventRequest, callback);
    }

    /**
     * Same as sendEventV90 except the v query value is 9.1.
     */
    private RequestHandle sendEventV91(String host, String cmd, String cmdKey, HashMap<String, Object> param, StringCallbackWithClose callback) {
        String fullUrl = host + "c=" + cmdKey + "&v=9.1&a=YOUR_APP_ID&t=";
        fullUrl += TimeUtils.now();
        AppLogger.debug( fullUrl);

        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseInfo(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        AppLogger.debug( "eventRequest", cmdKey + ": " + GsonUtils.beanToJson(eventRequest));

        return enqueueRequest(fullUrl, eventRequest, callback);
    }

    /**
     * Writes into the request's own BaseInfo object. model, oaid, unionid and adtrackerid are sent
     * as "0" when empty; the other fields are copied as they are.
     */
    private void fillBaseInfo(EventCallRequest.BaseInfo base) {
        base.df = AppConstants2.appChannel;
        base.userid = UserSession.getInstance().userId;
        base.sid = UserSession.getInstance().sessionId;
        // Keeps only the first three characters, e.g. "android" becomes "and". A platform string
        // shorter than three characters throws StringIndexOutOfBoundsException.
        base.osid = DeviceInfo.getInstance().platform.substring(0, 3);
        base.lg = "zh_hans";
        base.version = DeviceInfo.getInstance().appVersion;
        String deviceName = Build.MODEL;
        base.model = TextUtils.isEmpty(deviceName) ? "0" : deviceName;
        base.deviceid = GwxzApplication.getOaidHash();

        base.ua = DeviceInfo.getInstance().deviceSummary;
        String oaid = AppConstants2.oaid;
        base.oaid = TextUtils.isEmpty(oaid) ? "0" : oaid;
        String unionid = UserSession.getInstance().authUnionId;
        base.unionid = TextUtils.isEmpty(unionid) ? "0" : unionid;
        String adtrackerid = AppConstants2.adTrackId;
        base.adtrackerid = TextUtils.isEmpty(adtrackerid) ? "0" : adtrackerid;
        base.pid = "mix";
    }

    /**
     * @description: 获取摘要
     */
    public RequestHandle requestAbstract(HashMap<String, Object> param,
                                  StringCallbackWithClose callback) {
        // Chat endpoint with cmd "aiAbstract" and key "14033".
        return sendEventV90(chatApiUrl,
                "aiAbstract", "14033", param, callback);
    }

    /**
     * @description: 去水印
     */
    public RequestHandle removeWatermark(HashMap<String, Object> param,
                                  StringCallbackWithClose callback) {
        // TTS endpoint with cmd "removeWatermarkV2" and key "13014"; LinkResolver.resolveLink
        // passes the link under "link".
        return sendEventV90(ttsApiUrl, "removeWatermarkV2", "13014", param, callback);
    }

    /**
     * Null until the first request; afterwards the most recent handle, which may already have
     * completed.
     */
    public RequestHandle getLastCall() {
        return lastCall;
    }

    /**
     * @description: 转码
     */
    public RequestHandle transcodeVideo(HashMap<String, Object> param,
                                  StringCallbackWithClose callback) {
        // TTS endpoint with cmd "videoTransV2" and key "13015".
        return sendEventV90(ttsApiUrl,
                "videoTransV2", "13015", param, callback);
    }
}
