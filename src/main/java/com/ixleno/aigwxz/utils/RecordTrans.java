/*
 * Turns a media file into text in two HTTP steps on a background thread. A local file is first
 * posted as raw bytes to the upload endpoint, and its JSON reply gives the link; a link the caller
 * already has is used as it is. That link is then posted in a filetrans command to the
 * transcription endpoint. Both calls share one OkHttpClient and the post helper, which turns a
 * failed or bodiless reply into an IOException. Every outcome, whether text, refusal or exception,
 * ends in a deliver call that hands the status and text to the listener on the UI thread.
 */
package com.ixleno.aigwxz.utils;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixleno.aigwxz.callback.ErrorCodeListener;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.trans.callback.RecordTransCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Speech to text of an audio or video file. A local file is first uploaded; the file link is then
 * sent to the transcription service. The listener hears, on the main thread, status 2 with the
 * text, 3 with the service's refusal, or 4 with a transfer error.
 */
public class RecordTrans {

    public static final int STATUS_TEXT = 2;
    public static final int STATUS_REFUSED = 3;
    public static final int STATUS_ERROR = 4;
    public static final String UPLOAD_URL = "https://upload.example/upload/";
    public static final String TRANS_URL = "https://asr.example/api/filetrans";

    private final Activity activity;
    private final ErrorCodeListener listener;
    /**
     * Reads may wait up to 120 s because the transcription result comes back in the reply to the
     * same POST. Every request passes through SharedClientInterceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(new SharedClientInterceptor())
            .build();

    public RecordTrans(Activity activity, ErrorCodeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public RecordTrans(Activity activity, RecordTransCallback callback) {
        // The method reference adapts the callback, so its onResult receives the same status and
        // text that onError would.
        this(activity, (ErrorCodeListener) callback::onResult);
    }

    /**
     * path is a local file when isLocal, else a link the service can fetch.
     */
    public void startRecordTrans(String path, boolean isLocal) {
        // execute() blocks, so the whole chain runs on a new thread, and each call starts its own
        // thread.
        new Thread(() -> {
            try {
                String link = isLocal ? upload(new File(path)) : path;
                JsonObject param = new JsonObject();
                param.addProperty("file_link", link);
                JsonObject body = new JsonObject();
                body.addProperty("cmd", "filetrans");
                body.add("param", param);
                JsonObject reply = post(TRANS_URL, RequestBody.create(MediaType.parse("application/json"), body.toString()));
                // Only a status of "0" with an object under data counts as success. A numeric 0
                // also matches, because getAsString renders it as "0". A missing results field
                // still succeeds, with an empty text.
                if ("0".equals(text(reply, "status")) && reply.has("data") && reply.get("data").isJsonObject()) {
                    deliver(STATUS_TEXT, text(reply.getAsJsonObject("data"), "results"));
                } else {
                    // Any other reply is a refusal. descinfo is shown when it is present and
                    // non-empty; otherwise a fixed failure text is shown.
                    deliver(STATUS_REFUSED, text(reply, "descinfo").isEmpty() ? "识别失败" : text(reply, "descinfo"));
                }
            } catch (IOException | RuntimeException e) {
                deliver(STATUS_ERROR, "识别失败:" + e.getMessage());
            }
        }).start();
    }

    private String upload(File file) throws IOException {
        JsonObject reply = post(UPLOAD_URL + file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // When the reply has no data, getAsJsonObject returns null, and text turns that into an
        // empty link.
        return text(reply.getAsJsonObject("data"), "url");
    }

    private JsonObject post(String url, RequestBody body) throws IOException {
        // try-with-resources closes the response, and with it the connection, even when the status
        // check throws.
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String text(JsonObject object, String key) {
        // A null object, a missing key or a JSON null all give "". A value that is a JSON object
        // makes getAsString throw.
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private void deliver(int status, String content) {
        // deliver may be called from the worker thread, so the listener is always run through the
        // activity's UI thread.
        activity.runOnUiThread(() -> listener.onError(status, content));
    }
}
