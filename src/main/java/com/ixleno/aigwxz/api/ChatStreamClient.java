/*
 * Opens server-sent-event streams for chat commands with an encrypted JSON POST body and relays
 * the events to a StreamCallback on the main thread. Each public request method passes a command
 * name and number to postEvent, which builds the query URL, fills the base fields and merges the
 * caller's parameters. startStream then derives the cipher inputs from that URL, encrypts the body
 * and opens an EventSource on a lazily built OkHttpClient. The latest stream's handle is kept in
 * currentCall, where cancelStream and getCurrentCall use it.
 */
package com.ixleno.aigwxz.api;

import app.tls.certs.RequestHandle;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import logging.core.util.AppLogger;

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
import com.ixleno.aigwxz.crypto.AesCipherUtil;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.EventCallRequest;
import com.ixleno.aigwxz.callback.StreamCallback;
import com.ixleno.aigwxz.utils.GsonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 聊天 SSE 流式客户端
 * 请求体加密后以事件流方式发送
 */
public class ChatStreamClient {

    Context context;

    // 服务器地址
    public static final String CHAT_API_URL = "https://ser.example/chat/api/";

    /**
     * volatile so that getInstance's double-checked locking never exposes a partly constructed
     * client.
     */
    private static volatile ChatStreamClient instance;
    private Handler mainHandler;
    /**
     * Holds only the most recent stream; starting another replaces it without cancelling the
     * earlier one.
     */
    private RequestHandle currentCall;
    /**
     * Held per instance, so the shared instance and any instance made with the public constructor
     * each build their own client and pool.
     */
    private OkHttpClient httpClient;

    private ChatStreamClient() {
        context = GwxzApplication.getInstance();
        // 初始化主线程 Handler，用于切换到 UI 线程
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates an instance separate from getInstance's, with its own handler, httpClient and
     * currentCall.
     */
    public ChatStreamClient(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 确保 HTTP 客户端已初始化
     * 配置 180 秒超时和连接池（最多 20 个空闲连接，5 分钟存活）
     */
    private void ensureClient() {
        // Same settings as AccountApiClient; here the 180-second read timeout also fails a stream
        // that sends no data for that long.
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
     * 发送事件请求
     *
     * @param baseUrl  基础 URL
     * @param cmd      命令名
     * @param cmdKey   命令编号
     * @param eventParam 事件参数字典
     * @param callback 流式回调
     * @return 事件流句柄，创建失败时返回 null
     */
    private RequestHandle postEvent(String baseUrl, String cmd, String cmdKey, HashMap<String, Object> eventParam, StreamCallback callback) {
        // Same URL layout as AccountApiClient; startStream parses c, a and t back out of it for
        // encryption.
        String url = baseUrl + "c=" + cmdKey + "&v=9.0&a=andmbdq&t=" + TimeUtils.getTimestamp();
        AppLogger.debug(url);

        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseInfo(eventRequest.getBase());
        eventRequest.getParam().putAll(eventParam);

        AppLogger.debugWithTag("eventRequest", cmdKey + ": " + GsonUtils.beanToJson(eventRequest));
        // Passes through startStream's result, which is null when the event source could not be
        // created.
        return startStream(url, eventRequest, callback);
    }

    /**
     * 发起 SSE 流式请求
     *
     * @param url     请求 URL
     * @param request 请求体对象
     * @param callback 流式回调
     * @return 事件流句柄，创建失败时返回 null
     */
    private RequestHandle startStream(String url, EventCallRequest request, StreamCallback callback) {
        // Taking the values from the URL keeps the cipher inputs equal to what is sent in the
        // query string.
        String cmdKey = extractUrlParam(url, "c");
        String appId = extractUrlParam(url, "a");
        String timestamp = extractUrlParam(url, "t");

        String requestBodyStr = new Gson().toJson(request);
        String encryptedBody = AesCipherUtil.encrypt(requestBodyStr, cmdKey, appId, timestamp);

        AppLogger.debug(requestBodyStr);
        AppLogger.debug(encryptedBody);

        ensureClient();

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), encryptedBody);

        // The Accept header asks for an event stream; the body is still the encrypted JSON string.
        Request httpRequest = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Connection", "keep-alive")
                .build();

        try {
            // newEventSource starts the request at once. The listener methods run on OkHttp
            // threads, so each one posts to mainHandler before it touches the callback.
            EventSource source = EventSources.createFactory(httpClient).newEventSource(httpRequest, new EventSourceListener() {
                @Override
                public void onEvent(EventSource eventSource, String id, String type, String messageEvent) {
                    AppLogger.debug(messageEvent);

                    // Only data that begins with "{" reaches onConnect, together with a new handle
                    // for the same source; any other event data is only logged.
                    if (messageEvent.startsWith("{")) {
                        mainHandler.post(() -> callback.onConnect(handleOf(eventSource), id, messageEvent));
                    }
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    AppLogger.debug("onClosed");

                    // Runs when the server ends the stream normally, after the last onEvent.
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onClose();
                        }
                    });
                }

                @Override
                public void onOpen(@androidx.annotation.NonNull EventSource eventSource, @androidx.annotation.NonNull Response response) {
                    AppLogger.debug("onOpen");
                    mainHandler.post(() -> {});
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    // Either t or response may be null, so each is logged only when present; the
                    // callback receives onFailed without them.
                    AppLogger.debug("onFailure");
                    if (t != null) AppLogger.debug("onFailure  " + t.getMessage());
                    if (response != null) AppLogger.debug("onFailure  " + response.message());
                    mainHandler.post(callback::onFailed);
                }

            });
            // The returned handle and currentCall are the same object, so cancelling either one
            // stops this stream.
            currentCall = handleOf(source);

            return currentCall;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * The stream as the app's RequestHandle: its request and cancel.
     */
    private static RequestHandle handleOf(EventSource source) {
        // Each call creates a new wrapper; all wrappers for one source cancel the same stream.
        return new RequestHandle() {
            @Override
            public Request request() {
                return source.request();
            }

            @Override
            public void cancel() {
                source.cancel();
            }
        };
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
            String searchStr = param + "=";
            // indexOf finds the first "param=" anywhere in the URL; for
            // "…c=14005&v=9.0&a=andmbdq&t=123" and "a", the value runs up to the next "&" and
            // gives "andmbdq".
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
            AppLogger.errorWithCause("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * 获取 ChatStreamClient 单例实例
     * @return ChatStreamClient 实例
     */
    public static ChatStreamClient getInstance() {
        // The second check inside the lock stops two threads that passed the first check from both
        // constructing an instance.
        if (instance == null) {
            synchronized (ChatStreamClient.class) {
                if (instance == null) {
                    instance = new ChatStreamClient();
                }
            }
        }
        return instance;
    }

    /**
     * 填充基础信息
     * @param base BaseInfo 对象
     */
    private void fillBaseInfo(EventCallRequest.BaseInfo base) {
        base.df = AppConstants2.appChannel;
        base.userid = UserSession.getInstance().userId;
        base.sid = UserSession.getInstance().sessionId;
        // platform must have at least three characters, or substring throws.
        base.osid = DeviceInfo.getInstance().platform.substring(0, 3);
        base.lg = "zh_hans";
        base.version = DeviceInfo.getInstance().appVersion;
        String model = Build.MODEL;
        base.model = TextUtils.isEmpty(model) ? "0" : model;
        base.deviceid = DeviceInfo.getInstance().deviceId;
        base.ua = DeviceInfo.getInstance().deviceSummary;
        // oaid comes from AppConstants2.oaid here, while AccountApiClient reads it from the
        // application.
        base.oaid = TextUtils.isEmpty(AppConstants2.oaid) ? "0" : AppConstants2.oaid;
        base.unionid = TextUtils.isEmpty(UserSession.getInstance().authUnionId) ? "0" : UserSession.getInstance().authUnionId;
        base.adtrackerid = !TextUtils.isEmpty(AppConstants2.adTrackId) ? AppConstants2.adTrackId : "0";
        // Unlike AccountApiClient.fillBaseInfo, thirduid and installfrom are not set here.
        base.pid = "mix";
    }

    /**
     * 取消当前正在进行的流式请求
     */
    public void cancelStream() {
        // Cancels the latest stream, then cancels every call queued or running on this client,
        // which also stops streams whose handles were replaced in currentCall.
        if (currentCall != null) {
            currentCall.cancel();
        }
        // Skipped when no request has run yet, because httpClient is still null then.
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 请求 pseudoBd 接口
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestPseudoBd(HashMap<String, Object> eventParam, StreamCallback callback) {
        // Each request method differs only in the command name and number; all of them return null
        // if the stream could not be created.
        return postEvent(CHAT_API_URL, "pseudoBd", "14020", eventParam, callback);
    }

    /**
     * 请求文章接口
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestArticle(HashMap<String, Object> eventParam, StreamCallback callback) {
        return postEvent(CHAT_API_URL, "articleIll", "14079", eventParam, callback);
    }

    /**
     * 请求 bdStreamNew 流式接口
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestBdStreamNew(HashMap<String, Object> eventParam, StreamCallback callback) {
        return postEvent(CHAT_API_URL, "bdStreamNew", "14013", eventParam, callback);
    }

    /**
     * 请求 magicChatStream 流式接口
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestMagicChatStream(HashMap<String, Object> eventParam, StreamCallback callback) {
        return postEvent(CHAT_API_URL, "magicChatStream", "14038", eventParam, callback);
    }

    /**
     * 获取当前请求句柄
     * @return 当前请求的句柄，可用于中途取消
     */
    public RequestHandle getCurrentCall() {
        // Null before the first stream; afterwards it is the last handle stored by startStream,
        // even if that stream has already closed or been cancelled.
        return currentCall;
    }

    /**
     * 请求 pseudoMaxBd 接口
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestPseudoMaxBd(HashMap<String, Object> eventParam, StreamCallback callback) {
        return postEvent(CHAT_API_URL, "pseudoMaxBd", "14019", eventParam, callback);
    }

    /**
     * 请求普通聊天流式接口（chatAzure2）
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestStream(HashMap<String, Object> eventParam, StreamCallback callback) {
        // chatAzure2 under command 14005 is the plain chat stream; like the others, it delivers
        // only JSON events to onConnect.
        return postEvent(CHAT_API_URL, "chatAzure2", "14005", eventParam, callback);
    }

    /**
     * 请求 bdStream 流式接口
     * @param eventParam 事件参数
     * @param callback 流式回调
     * @return 请求句柄
     */
    public RequestHandle requestBdStream(HashMap<String, Object> eventParam, StreamCallback callback) {
        return postEvent(CHAT_API_URL, "bdStream", "14012", eventParam, callback);
    }
}
