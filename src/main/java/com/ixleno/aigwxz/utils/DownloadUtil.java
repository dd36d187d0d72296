/*
 * Downloads a URL asynchronously through one lazily created, shared OkHttp client and reports the
 * outcome through OnDownloadListener callbacks, which run on OkHttp's background callback threads.
 * The first download overload writes to a file it creates under a directory, reports progress only
 * when the body length is known, and deletes a partial file on any error. The second streams into
 * a caller-supplied output stream, which it flushes but does not close. Every request passes
 * through SharedClientInterceptor.
 */
package com.ixleno.aigwxz.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.ixleno.aigwxz.crypto.SharedClientInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class DownloadUtil {
    private final OkHttpClient okHttpClient;
    /**
     * Marked volatile so the double-checked locking in get publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DownloadUtil downloadUtil = null;

    private DownloadUtil() {
        // Uses 180-second timeouts and a pool that keeps up to 20 idle connections for 5 minutes.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(20, 5L, TimeUnit.MINUTES))
                .addInterceptor(new SharedClientInterceptor()).build();
    }


    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                // The second null check, inside the lock, stops two threads that both saw null
                // from each building a client.
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    /**
     * @describe 文件下载
     */

    public void download(final URL url, String destFileDir, String destFileName, final OnDownloadListener listener) {
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                int len;
                // If mkdirs fails, opening the FileOutputStream throws and the catch below reports
                // the failure.
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);

                try {
                    // Non-2xx responses become exceptions so they share the cleanup and failure
                    // path of the catch block.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if(body == null){
                        throw new IOException("Empty response body");
                    }
                    long total = body.contentLength();
                    // try-with-resources closes the file stream, input stream and body in reverse
                    // order, even when a read or write throws.
                    try (ResponseBody responseBody = body;
                         InputStream is = body.byteStream();
                         FileOutputStream fos = new
                                 FileOutputStream(file)) {
                        long sum = 0;
                        while ((len = is.read(buffer)) !=-1) {
                            fos.write(buffer, 0, len);
                            sum += len;
                            // contentLength is -1 when unknown, so progress is reported only for a
                            // positive length; for example 512 of 2048 bytes gives 512 * 100 /
                            // 2048 = 25.
                            if(total> 0){
                                int progress = (int)(sum * 100 / total);
                                listener.onDownloading(progress);
                            }
                        }
                        fos.flush();
                    }
                    listener.onDownloadSuccess(file);
                }
                catch (Exception e) {
                    // Removes a partially written file so a failed download leaves no truncated
                    // output.
                    if(file.exists()){
                        file.delete();
                    }
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public void download(final URL url, FileOutputStream fos, final OnDownloadListener listener) {
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                int len;
                File file = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    InputStream is = response.body().byteStream();
                    long total = response.body().contentLength();
                    long sum = 0;
                    while ((len = is.read(buffer)) !=-1) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                }
                catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }


    /**
     * Every callback has an empty default, so listeners override only what they need; this class
     * reports failures through the Exception variant of onDownloadFailed, never the String one.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        default void onDownloadSuccess(File file) {

        }

        /**
         * 下载失败
         */
        default void onDownloadFailed(String msg) {

        }

        /**
         * 下载失败（带异常）
         */
        default void onDownloadFailed(Exception e) {

        }

        /**
         * 下载进度
         */

        default void onDownloading(int progress) {

        }
    }
}
