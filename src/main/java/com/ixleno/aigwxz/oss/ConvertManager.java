/*
 * Posts a local file's bytes to an object-storage endpoint on a new background thread and reports
 * back through ConvertCallback. Progress is reported only as 0 before the request and 1 on
 * success, never in between. Every callback is posted to the main looper, so UI code can handle it
 * directly.
 */
package com.ixleno.aigwxz.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a document to object storage before a conversion, reporting progress and then the
 * stored file's link on the main thread.
 */
public class ConvertManager {

    public static final String OSS_URL = "https://oss.example/oss/";

    private static ConvertManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Shared by every upload, so the same timeouts and interceptor apply to each request.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(new SharedClientInterceptor())
            .build();

    public static synchronized ConvertManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConvertManager();
        }
        return instance;
    }

    /**
     * The object is stored as name.ext.
     */
    public void upload(String localPath, String name, String ext, ConvertCallback callback) {
        File file = new File(localPath);
        main.post(() -> callback.onProgress(0f));
        new Thread(() -> {
            // A leading dot is added only when missing: ext "pdf" and ".pdf" both give name.pdf.
            String objectName = name + (ext.startsWith(".") ? ext : "." + ext);
            Request request = new Request.Builder()
                    .url(OSS_URL + objectName)
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            // Success is decided by the reply body alone: it must parse as an object holding
            // data.url.
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                String url = reply.getAsJsonObject("data").get("url").getAsString();
                main.post(() -> {
                    callback.onProgress(1f);
                    callback.onComplete(true, "上传成功", url);
                });
            } catch (IOException | RuntimeException e) {
                // A network or file failure throws an IOException, and an empty or malformed body,
                // or one without data.url, throws a RuntimeException while parsing; both end in
                // one failure callback with a null link.
                main.post(() -> callback.onComplete(false, "上传失败:" + e.getMessage(), null));
            }
        }).start();
    }
}
