/*
 * Uploads a local file in two network steps and reports the outcome through the private Done
 * interface. upload first checks that the path names an existing regular file. It then asks
 * AccountApiClient for credentials and reads data.uploadUrl from the reply, and put sends the file
 * with an HTTP PUT to that URL joined with the object name. uploadImage and uploadFile only choose
 * the object name and translate Done into their own callback types. PUT results are posted to the
 * main looper.
 */
package com.ixleno.aigwxz.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixleno.aigwxz.api.AccountApiClient;
import com.ixleno.aigwxz.callback.ClosableStringCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.FileUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local file to the app's file storage: asks the server for the upload address
 * (command 17601), then PUTs the file there under its object name. Callbacks run on the main
 * thread.
 */
public class ImageUploader {
    private static ImageUploader instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bridges the shared upload path to each public method's callback type: onUploaded gets the
     * resolved file URL and the object name.
     */
    private interface Done {
        void onUploaded(String url, String objectName);

        void onFailed(String message);
    }

    private ImageUploader() {
    }

    public static synchronized ImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    /** A feedback picture; its address is kept as the feedback URL for the form to send. */
    public void uploadImage(Context context, String path, String extension, UploadCallbacks.UploadCallback callback) {
        // A random UUID keeps names from colliding, for example feedback_<uuid>.jpg for extension
        // jpg.
        String objectName = "feedback_" + UUID.randomUUID() + "." + extension;
        upload(path, objectName, new Done() {
            @Override
            public void onUploaded(String url, String name) {
                CommonSetting.instance().setFeedBackUrl(url);
                callback.onSuccess();
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    /** Any file, stored as key plus the file's own extension; the callback gets that name. */
    public void uploadFile(Context context, String path, String key, TextCallback callback) {
        String extension = FileUtil.getExtensionName(path);
        // For path a/b.pdf and key k the name is k.pdf; a path with no extension gives just k.
        String objectName = extension.isEmpty() ? key : key + "." + extension;
        upload(path, objectName, new Done() {
            @Override
            public void onUploaded(String url, String name) {
                callback.onSuccess(name);
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    private void upload(String path, String objectName, Done done) {
        // A null path becomes an empty File, which isFile rejects, so null and missing paths both
        // fail before any request.
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            done.onFailed("文件不存在");
            return;
        }
        AccountApiClient.getInstance().getOssCredential(new HashMap<>(), new ClosableStringCallback() {
            @Override
            public void onSuccess(String message) {
                String uploadUrl;
                try {
                    // A reply without data or uploadUrl, or one that is not JSON, fails the upload
                    // instead of throwing.
                    JSONObject data = new JSONObject(message).getJSONObject("data");
                    uploadUrl = data.getString("uploadUrl");
                } catch (Exception e) {
                    done.onFailed("上传失败");
                    return;
                }
                // The object name is appended with no separator, so uploadUrl must already end
                // where the name belongs.
                put(uploadUrl + objectName, file, objectName, done);
            }

            @Override
            public void onFailed() {
                done.onFailed("上传失败");
            }
        });
    }

    private void put(String url, File file, String objectName, Done done) {
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> done.onFailed("上传失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully and the response closed before parsing, so the connection
                // is released on every path.
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                String fileUrl = url;
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("data");
                    // The reported URL comes from data.url, else the top-level url, else the PUT
                    // URL itself; an unparsable body keeps the PUT URL.
                    fileUrl = (data != null ? data : json).optString("url", url);
                } catch (Exception ignored) {
                }
                String finalUrl = fileUrl;
                // Success is decided by the HTTP status alone, not by the parsed body.
                if (response.isSuccessful()) {
                    mainHandler.post(() -> done.onUploaded(finalUrl, objectName));
                } else {
                    mainHandler.post(() -> done.onFailed("上传失败：" + response.code()));
                }
            }
        });
    }
}
