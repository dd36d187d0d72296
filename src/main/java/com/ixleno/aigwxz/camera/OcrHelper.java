/*
 * Reads the image file and base64-encodes it into a JSON body of cmd "ocr" plus a param holding
 * path and data. It posts this asynchronously through a fresh OkHttp client that uses
 * SharedClientInterceptor. Every outcome (a read error, a network failure or the reply text) ends
 * as exactly one onResult call posted to the main Handler. The callback therefore tells results
 * from errors only by the content of the string.
 */
package com.ixleno.aigwxz.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text recognition of a picture: sends the image (base64) to the OCR service and hands the raw
 * reply, a JSON with a "words_result" array of {"words"}, to the callback on the main thread. A
 * failure hands on its message, which the callers show.
 */
public class OcrHelper {

    public static final String OCR_URL = "https://ocr.example/rest/2.0/ocr/v1/general_basic";

    public interface OcrCallback {
        void onResult(String result);
    }

    public static void recognize(Context context, String imagePath, OcrCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        JsonObject param = new JsonObject();
        param.addProperty("path", imagePath);
        try {
            param.addProperty("data", Base64.encodeToString(Files.readAllBytes(new File(imagePath).toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            // A read failure never reaches the network. Its fixed message returns by the same
            // main-thread path.
            main.post(() -> callback.onResult("图片读取失败"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("cmd", "ocr");
        body.add("param", param);
        // A new client is built for every call, with 30-second connect and 60-second read
        // timeouts. The interceptor may redirect the request to the app.server host.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new SharedClientInterceptor())
                .build();
        Request request = new Request.Builder()
                .url(OCR_URL)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callback.onResult("识别失败:" + e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on OkHttp's background thread before the response is closed. A
                // missing body becomes an empty string, and replies with error status codes are
                // passed on as text too.
                String result = response.body() == null ? "" : response.body().string();
                response.close();
                main.post(() -> callback.onResult(result));
            }
        });
    }
}
