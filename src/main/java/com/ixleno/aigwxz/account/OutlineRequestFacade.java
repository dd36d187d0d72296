/*
 * Starts server-sent-event streams for PPT outlines. The four public methods only choose a command
 * name and numeric code and pass the caller's parameters to stream. stream builds the URL with a
 * fresh timestamp, wraps the parameters in an EventCallRequest with the shared base info,
 * enciphers it and opens an EventSource on a lazily built client. Every listener call is posted to
 * the main looper, and the returned handle lets the caller read the request or cancel the stream.
 */
package com.ixleno.aigwxz.account;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixleno.aigwxz.api.PptApi;
import com.ixleno.aigwxz.callback.StreamListener;
import com.ixleno.aigwxz.crypto.AesCipherUtil;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.requests.bean.EventCallRequest;
import com.mingyang.common.util.TimestampUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.tls.certs.RequestHandle;
import logging.core.util.AppLogger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * The PPT outline streams: from a topic, an uploaded file, an outline the user wrote, or a long
 * text. Each sends an enciphered event request to the PPT service and hands every JSON event of
 * the reply stream to the listener on the main thread.
 */
public class OutlineRequestFacade {
    private static OutlineRequestFacade instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    private OutlineRequestFacade() {
    }

    public static synchronized OutlineRequestFacade getInstance() {
        if (instance == null) {
            instance = new OutlineRequestFacade();
        }
        return instance;
    }

    /** params: mainIdea, language, sheet. */
    public RequestHandle requestTopicOutline(HashMap<String, Object> params, StreamListener listener) {
        return stream("pptOutline", "1044", params, listener);
    }

    /** params: content (the uploaded file's name) and plugins. */
    public RequestHandle requestFileOutline(HashMap<String, Object> params, StreamListener listener) {
        return stream("outlinePluginStream", "1056", params, listener);
    }

    /** params: outlineText. */
    public RequestHandle requestCustomOutline(HashMap<String, Object> params, StreamListener listener) {
        return stream("pptOutline", "1044", params, listener);
    }

    /** params: longText. */
    public RequestHandle requestLongTextOutline(HashMap<String, Object> params, StreamListener listener) {
        return stream("pptOutline", "1044", params, listener);
    }

    /**
     * Built once on first use and synchronized so concurrent first calls share one client; the 180
     * second connect, read and write timeouts apply to every stream.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(180L, TimeUnit.SECONDS)
                    .readTimeout(180L, TimeUnit.SECONDS)
                    .writeTimeout(180L, TimeUnit.SECONDS)
                    .addInterceptor(new SharedClientInterceptor())
                    .build();
        }
        return client;
    }

    private RequestHandle stream(String cmd, String code, HashMap<String, Object> params, StreamListener listener) {
        // The same timestamp goes into the URL and into the cipher call, so both must come from
        // this one value.
        String t = String.valueOf(TimestampUtil.now());
        String url = PptApi.BASE_URL + "c=" + code + "&v=9.1&a=andmbdq&t=" + t;
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        PptApi.fillBaseInfo(eventRequest.getBase());
        // A null params map sends only the command and base info; keys given here are merged over
        // any the request already has.
        if (params != null) {
            eventRequest.getParam().putAll(params);
        }
        String body = AesCipherUtil.encrypt(new Gson().toJson(eventRequest), code, "andmbdq", t);
        // The log line carries the plain request JSON, not the enciphered body.
        AppLogger.debugWithTag("eventRequest", code + ": " + new Gson().toJson(eventRequest));
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.parse("application/json")))
                .addHeader("Accept", "text/event-stream")
                .build();
        // onStart is queued before the source is created, so it reaches the listener ahead of any
        // event.
        mainHandler.post(listener::onStart);
        EventSource source = EventSources.createFactory(client()).newEventSource(request, new EventSourceListener() {
            @Override
            public void onEvent(@NonNull EventSource eventSource, String id, String type, @NonNull String data) {
                // Only events whose data starts with { are passed on; any other data is dropped
                // silently.
                if (data.startsWith("{")) {
                    // Each event builds a fresh handle over the same source, so cancelling it
                    // stops the whole stream.
                    mainHandler.post(() -> listener.onConnect(handleOf(eventSource), url, data));
                }
            }

            @Override
            public void onClosed(@NonNull EventSource eventSource) {
                mainHandler.post(listener::onClose);
            }

            @Override
            public void onFailure(@NonNull EventSource eventSource, Throwable t, Response response) {
                if (t != null) {
                    AppLogger.debug("outline stream failed: " + t.getMessage());
                }
                // OkHttp ends a stream with either onClosed or onFailure, so the listener gets
                // onClose or onFailed, not both.
                mainHandler.post(listener::onFailed);
            }
        });
        return handleOf(source);
    }

    private static RequestHandle handleOf(EventSource source) {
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
}
