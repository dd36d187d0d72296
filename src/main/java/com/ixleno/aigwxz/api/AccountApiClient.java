/*
 * Sends account-service commands as encrypted JSON POST requests and delivers each result to a
 * ClosableStringCallback on the main thread. A public command method such as getOssCredential
 * calls postEvent, which builds the query URL from the command number and a timestamp, then fills
 * an EventCallRequest with the command name, the shared base fields from fillBaseInfo and the
 * caller's parameters. enqueueRequest reads the cipher inputs back out of that URL, encrypts the
 * serialized request and enqueues it on a lazily built OkHttpClient. It returns a handle that can
 * cancel the call.
 */
package com.ixleno.aigwxz.api;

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
import com.ixleno.aigwxz.callback.ClosableStringCallback;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mingyang.common.util.TimeUtils;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.DeviceInfo;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.EventCallRequest;
import com.ixleno.aigwxz.utils.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 账户服务客户端
 */

public class AccountApiClient {
    // 服务器地址
    public static final String API_URL = "https://ser.example/tools/account/api/";

    public static final String TEST_API_URL = "https://sertest.example/tools/account/api/";

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed client to another thread.
     */
    private static volatile AccountApiClient instance;
    private Context context;
    /**
     * Bound to the main looper; every callback is posted through it so callers never run on
     * OkHttp's worker threads.
     */
    private final Handler mainHandler;
    /**
     * Null until the first request; ensureClient builds it once, and every later request reuses
     * its connection pool.
     */
    private OkHttpClient httpClient;

    private RequestHandle currentCall;

    private AccountApiClient() {
        context = GwxzApplication.getInstance();
        // 初始化主线程 Handler，用于切换到 UI 线程
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 发送事件请求
     *
     * @param baseUrl    基础 URL
     * @param cmd        命令名
     * @param cmdKey     命令编号
     * @param eventParam 事件参数字典
     * @param callback   结果回调
     * @return 可取消的请求句柄
     */
    private RequestHandle postEvent(String baseUrl, String cmd, String cmdKey, HashMap<String, Object> eventParam, ClosableStringCallback callback) {
        // For command "17601" this yields API_URL + "c=17601&v=9.0&a=andmbdq&t=" + timestamp;
        // enqueueRequest parses c, a and t back out of this string, so all three must stay in it.
        String url = baseUrl + "c=" + cmdKey + "&v=9.0&a=andmbdq&t=" + TimeUtils.getTimestamp();
        AppLogger.debug(url);

        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        // The base fields are filled in place before serialization, so they are part of the
        // encrypted body.
        fillBaseInfo(eventRequest.getBase());
        // Entries from eventParam replace any entry with the same key that is already in the param
        // map.
        eventRequest.getParam().putAll(eventParam);

        AppLogger.debugWithTag("eventRequest", cmdKey + ": " + GsonUtils.beanToJson(eventRequest));
        return enqueueRequest(url, eventRequest, callback);
    }

    /**
     * 发起加密 POST 请求，并在主线程回调结果
     * 
     * @param url      请求 URL
     * @param request  请求体对象
     * @param callback 完成回调
     * @return 可取消的请求句柄
     */
    private RequestHandle enqueueRequest(String url, EventCallRequest request, ClosableStringCallback callback) {
        // Reading these values from the URL keeps the cipher inputs identical to the values sent
        // in the query string.
        String cmdKey = extractUrlParam(url, "c");
        String appId = extractUrlParam(url, "a");
        String timestamp = extractUrlParam(url, "t");

        String requestBodyStr = new Gson().toJson(request);
        String encryptedBody = com.ixleno.aigwxz.crypto.AesCipherUtil.encrypt(requestBodyStr, cmdKey, appId, timestamp);

        AppLogger.debug(cmdKey + "--" + encryptedBody);

        // Must run before newCall, because httpClient is still null on the first request.
        ensureClient();

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), encryptedBody);

        Request httpRequest = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // The request is created here but does not start until enqueue is called below.
        final Call call = httpClient.newCall(httpRequest);
        
        // 包装 Call，作为可取消的句柄返回
        RequestHandle callHandle = new RequestHandle() {
            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public void cancel() {
                // Cancelling a call that is already enqueued makes OkHttp report it through
                // onFailure, so the caller then receives onFailed.
                call.cancel();
            }
        };
        
        // 异步执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@androidx.annotation.NonNull Call call, @androidx.annotation.NonNull IOException e) {
                // Covers network errors, the 180-second timeouts and cancellation; the callback
                // gets onFailed without the exception.
                AppLogger.debug("onFailure: " + e.getMessage());
                mainHandler.post(callback::onFailed);
            }

            @Override
            public void onResponse(@androidx.annotation.NonNull Call call, @androidx.annotation.NonNull Response response) throws IOException {
                try {
                    // onSuccess is called only when response.isSuccessful() holds and a body is present;
                    // otherwise only the status is logged and onFailed is called.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read to a string here on the worker thread, because it can
                        // be consumed only once and is closed in finally before the posted lambda
                        // runs.
                        String responseBody = response.body().string();
                        AppLogger.debug("Response: " + responseBody);
                        mainHandler.post(() -> {
                            callback.onSuccess(responseBody);
                        });
                    } else {
                        AppLogger.debug("Request failed with code: " + response.code());
                        mainHandler.post(callback::onFailed);
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, for example a dropped connection, also
                    // ends in onFailed instead of propagating.
                    AppLogger.error("Error processing response: " + e.getMessage());
                    mainHandler.post(callback::onFailed);
                } finally {
                    // Closing the body in every branch returns the connection to the pool,
                    // including non-2xx responses whose body was never read.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

        });
        currentCall = callHandle;
        
        return callHandle;
    }

    /**
     * 从URL中提取指定参数的值
     * 例如：https://api.example.com?c=12345&a=test&t=678，返回c参数时，返回"12345"
     *
     * @param url   完整的URL字符串
     * @param param 要提取的参数名
     * @return 提取到的参数值，如果未找到则返回空字符串
     */
    private String extractUrlParam(String url, String param) {
        // 检查输入参数是否有效
        if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
            AppLogger.error("Invalid input parameters for extractParamFromUrl: " + "url=" + url + ", param=" + param);
            return "";
        }

        try {
            // For "…c=17601&v=9.0&a=andmbdq&t=123" and param "t", the search finds "t=", the start
            // moves past it, no "&" follows, so the end is the length and the result is "123". The
            // first match anywhere in the string wins, not only at parameter boundaries.
            String searchStr = param + "=";
            int startIndex = url.indexOf(searchStr);

            if (startIndex == -1) {
                AppLogger.warn("Parameter " + param + " not found in URL: " + url);
                return "";
            }

            startIndex += searchStr.length();
            int endIndex = url.indexOf("&", startIndex);

            if (endIndex == -1) {
                endIndex = url.length();
            }

            String result = url.substring(startIndex, endIndex);
            AppLogger.debug("Extracted parameter " + param + "=" + result);
            return result;
        } catch (Exception e) {
            // Any failure yields "", the same value as a missing parameter.
            AppLogger.errorWithCause("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * 确保 HTTP 客户端已初始化
     * 配置 180 秒超时和连接池（最多 20 个空闲连接，5 分钟存活）
     */
    private void ensureClient() {
        // Every request sent through this client also passes through SharedClientInterceptor.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .addInterceptor(new SharedClientInterceptor())
                    .build();
        }
    }

    /**
     * 获取 AccountApiClient 单例实例
     *
     * @return AccountApiClient 实例
     */
    public static AccountApiClient getInstance() {
        // The unsynchronized first check avoids taking the lock once the instance exists; the
        // second check inside the lock stops two threads from both constructing it.
        if (instance == null) {
            synchronized (AccountApiClient.class) {
                if (instance == null) {
                    instance = new AccountApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 填充基础信息
     *
     * @param base BaseInfo 对象
     */
    public static void fillBaseInfo(EventCallRequest.BaseInfo base) {
        base.df = AppConstants2.appChannel;
        base.userid = UserSession.getInstance().userId;
        base.sid = UserSession.getInstance().sessionId;
        // This requires platform to have at least three characters; a shorter value throws
        // StringIndexOutOfBoundsException.
        base.osid = DeviceInfo.getInstance().platform.substring(0, 3);
        base.lg = "zh_hans";
        base.version = DeviceInfo.getInstance().appVersion;
        String model = Build.MODEL;
        // Only model, oaid, unionid and adtrackerid fall back to "0" when empty; the other fields
        // are copied as they are, including null.
        base.model = TextUtils.isEmpty(model) ? "0" : model;
        base.deviceid = DeviceInfo.getInstance().deviceId;
        base.ua = DeviceInfo.getInstance().deviceSummary;
        base.oaid = TextUtils.isEmpty(GwxzApplication.fetchOaid()) ? "0" : GwxzApplication.fetchOaid();
        base.unionid = TextUtils.isEmpty(UserSession.getInstance().authUnionId) ? "0" : UserSession.getInstance().authUnionId;
        base.adtrackerid = !TextUtils.isEmpty(AppConstants2.adTrackId) ? AppConstants2.adTrackId : "0";
        base.pid = "mix";

        // These two fields are set only by this client; ChatStreamClient's fillBaseInfo leaves
        // them unset.
        base.thirduid = GwxzApplication.getInstance().getGravityClientId();
        base.installfrom = GwxzApplication.getInstance().getInstallerPackage();
    }

    /**
     * 请求OSS凭证接口
     *
     * @param eventParam 事件参数
     * @param callback   结果回调
     * @return 请求句柄
     */
    public RequestHandle getOssCredential(HashMap<String, Object> eventParam, ClosableStringCallback callback) {
        // Each public method fixes one command name with its number; both values go into the
        // request.
        return postEvent(API_URL, "getOssCredential", "17601", eventParam, callback);
    }
}
