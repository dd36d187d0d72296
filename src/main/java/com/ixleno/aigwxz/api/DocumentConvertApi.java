/*
 * Sends document-conversion jobs to a remote service and reports each outcome asynchronously
 * through listener callbacks. The PDF and Word converters each build a JSON envelope of "base"
 * common params, a "cmd" name and a "param" object, encrypt it with Base64DES.encrypt2 and POST it
 * to a URL from PdfUtils.buildApiUrl. submitFileList posts a plain JSON file list, and
 * queryTaskStatus polls a job with a GET. The results chain together: an id from a submit call is
 * what queryTaskStatus takes, and its finished result is a file URL that downloadFile can stream
 * to disk. All calls except downloadFile share one lazily built client from getClient.
 */
package com.ixleno.aigwxz.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import logging.core.util.AppLogger;

import netlib.core.ssl.SslHelper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixleno.aigwxz.crypto.SharedClientInterceptor;
import com.ixleno.aigwxz.network.requests.bean.ConverterResultInfo;
import com.ixleno.aigwxz.utils.Base64DES;
import com.ixleno.aigwxz.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * buildCommonParams is called unqualified and is not declared here, so it comes from CommonParams
 * and supplies the "base" block for every request.
 */
public class DocumentConvertApi extends CommonParams {

    /**
     * Holds the single shared client that getClient builds on first use; being static, every
     * conversion call in the process reuses it and its connection pool.
     */
    private static OkHttpClient client;

    /**
     * Posts a "pdfConvert" command whose param holds ocr "1", the docTypeName as type, and the
     * source url. A response with code "200" passes its "data" string to onSuccess. Any other code
     * passes the code and the "message" field to onFail, while the Word converters read "desinfo"
     * instead.
     */
    public static void convertPdf(int convType, String url, final String docTypeName, final ConvertListener listener) {
        OkHttpClient tempClient = getClient();
        FileUtil.randomFileName();

        JSONObject object = new JSONObject();
        try {
            object.put("base", buildCommonParams());

            object.put("cmd", "pdfConvert");
            JSONObject paramObject = new JSONObject();
            paramObject.put("ocr", "1");
            paramObject.put("type", docTypeName);
            paramObject.put("url", url);
            object.put("param", paramObject);
        } catch (Exception e) {

        }
        AppLogger.log(object.toString());
        // The same number appears as the second argument to encrypt2 and as the id given to
        // buildApiUrl; convertWordToImages and convertWord repeat this pairing with 1074 and 1073.
        String encryptedBody = Base64DES.encrypt2(object.toString(), "1070");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
        String apiUrl = PdfUtils.buildApiUrl(1070);
        Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread rather
        // than the Android main thread, so listener code that touches views has to switch threads
        // itself.
        tempClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Each request ends in exactly one outcome. Transport failures, non-2xx replies
                // and unparseable bodies go to onError, and a parsed reply goes to onSuccess or
                // onFail. A missing "code", "data" or "message" key also lands in onError, because
                // org.json getString throws when the key is absent.
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("code");
                        // The code is compared as text; Android's org.json getString turns a
                        // numeric 200 into "200", so either form matches.
                        if (status.equals("200")) {
                            String data = object.getString("data");
                            listener.onSuccess(data);
                        } else {
                            String desc = object.getString("message");
                            listener.onFail(status, desc);
                        }
                    } catch (Exception e) {
                        listener.onError("数据解析失败");
                    }
                } else {
                    listener.onError("服务器异常");
                }
            }
        });

    }

    /**
     * taskID only selects the endpoint through buildApiUrl. The body goes unencrypted and without
     * the common params. The reply uses a different schema: status "0" means success, and the id
     * comes from pdfBean.taskId.
     */
    public static void submitFileList(int taskID, List<String> list, final String tempImg, final ConvertListener listener) {
        OkHttpClient tempClient = getClient();
        Map<String, List<String>> params = new HashMap<>();
        params.put("filelist", list);
        // The map constructor turns the list into a JSON array. For example, a list of "a.jpg" and
        // "b.jpg" gives {"filelist":["a.jpg","b.jpg"]}.
        JSONObject object = new JSONObject(params);
        AppLogger.log("json" + object.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        String apiUrl = PdfUtils.buildApiUrl(taskID);
        AppLogger.log("*******url=" + apiUrl);
        Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();
        tempClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppLogger.log("*******response" + response.toString());
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    AppLogger.log("*******" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");

                        if (status.equals("0")) {
                            // This local taskID is the server's new task id and shadows nothing
                            // the callback needs; the taskID argument was used only to build the
                            // URL.
                            String taskID = object.getJSONObject("pdfBean").getString("taskId");
                            listener.onSuccess(taskID);
                        } else {
                            String desc = object.getString("desinfo");
                            listener.onFail(status, desc);
                        }
                    } catch (Exception e) {
                        listener.onError("数据解析失败");
                    }
                } else {
                    listener.onError("服务器异常");
                }
            }
        });

    }

    /**
     * Polls one task with a GET. uuid is sent twice, once concatenated into the token of the base
     * URL and once as the taskId parameter. The reply is mapped by Gson onto ConverterResultInfo,
     * so its field names must match that class.
     */
    public static void queryTaskStatus(String uuid, final ConvertListener listener) {
        OkHttpClient tempClient = getClient();
        Request request;
        String requestURL = "https://api.docconvert.example/q?token=" + uuid;
        // addQueryParameter appends after the existing token and percent-encodes each value,
        // including the JSON text of the common params.
        HttpUrl.Builder builder = HttpUrl.parse(requestURL).newBuilder();
        builder.addQueryParameter("c", "");
        builder.addQueryParameter("Biz_APPID", "YOUR_BIZ_APPID");
        builder.addQueryParameter("protocol", "1.0");

        builder.addQueryParameter("cmd", "GetTaskStatus");
        builder.addQueryParameter("taskId", uuid);
        builder.addQueryParameter("userid", "");
        // The common params that the POST methods nest under "base" travel here as their string
        // form in a query parameter.
        builder.addQueryParameter("base", buildCommonParams().toString());
        request = new Request.Builder()
                .url(builder.build())
                .build();

        tempClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.log("错误");
                listener.onError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    AppLogger.log("*******" + result);

                    try {
                        ConverterResultInfo converterResultInfo = new Gson().fromJson(result, ConverterResultInfo.class);
                        AppLogger.log("Code:" + converterResultInfo.getCode());
                        // Success needs both code 10000 and result status "Done". fileurl is
                        // preferred, and pdfurl is used when fileurl is null or empty.
                        if (converterResultInfo.getCode() == 10000) {
                            if ("Done".equals(converterResultInfo.getResult().getStatus())) {
                                String data = converterResultInfo.getResult().getFileurl();
                                if (TextUtils.isEmpty(data)) {
                                    data = converterResultInfo.getResult().getPdfurl();
                                }
                                listener.onSuccess(data);

                            } else {
                                // A task that is still running gets onProgress and then onFail
                                // with its status. A poller can tell "not finished yet" from a
                                // real failure only by the status argument.
                                listener.onProgress(converterResultInfo.getResult().getProgress());
                                listener.onFail(converterResultInfo.getResult().getStatus(), converterResultInfo.getMsg());
                            }
                        } else {
                            listener.onFail(converterResultInfo.getResult().getStatus(), converterResultInfo.getMsg());
                        }
                    } catch (Exception e) {
                        listener.onError("数据解析失败");
                        AppLogger.logError("*****错误" + e.toString());
                    }

                } else {
                    listener.onError("服务器异常");
                }
            }
        });
    }

    /**
     * Uses a fresh client per download that has only SharedClientInterceptor. It therefore gets
     * OkHttp's default timeouts and TLS setup rather than getClient's 180-second timeouts and
     * SslHelper socket factory. The directory is created when missing, and the file is named by
     * the caller.
     */
    public static void downloadFile(URL url, final String directory, final String filename, final DownloadListener2 downloadListener) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient.Builder().addInterceptor(new SharedClientInterceptor()).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadListener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, filename);
                try {
                    is = response.body().byteStream();
                    // This check runs before the FileOutputStream is opened, so an HTTP error
                    // reaches onDownloadFailed without creating or truncating the target file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Each read fills at most 2048 bytes, so onDownloading fires once per chunk
                    // and often repeats the same percentage.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The percentage is computed in float and truncated. For example, 1024
                        // bytes read of 4096 gives 0.25 times 100, reported as 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        downloadListener.onDownloading(progress);
                    }
                    fos.flush();
                    // onDownloadSuccess is called before the finally block closes the streams.
                    downloadListener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Read, write and HTTP-status errors all arrive here, while connection
                    // failures arrive through onFailure above; each path calls onDownloadFailed
                    // once.
                    downloadListener.onDownloadFailed(e);
                    e.printStackTrace();
                } finally {
                    // Each close has its own try so that a failure closing the input still lets
                    // the output close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Sends the "wordToImgConvert" command with fileType and url. It parses the reply like
     * convertWord: code "200" returns "data", and otherwise "desinfo" goes to onFail.
     */
    public static void convertWordToImages(final String urls, final String fileType, final ConvertListener listener) {
        OkHttpClient tempClient = getClient();
        FileUtil.randomFileName();

        JSONObject object = new JSONObject();
        try {
            object.put("base", buildCommonParams());

            object.put("cmd", "wordToImgConvert");
            JSONObject paramObject = new JSONObject();
            paramObject.put("fileType", fileType);
            paramObject.put("url", urls);
            object.put("param", paramObject);
        } catch (Exception e) {

        }
        AppLogger.log(object.toString());
        String encryptedBody = Base64DES.encrypt2(object.toString(), "1074");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
        String apiUrl = PdfUtils.buildApiUrl(1074);
        Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();
        tempClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("code");
                        if (status.equals("200")) {
                            String data = object.getString("data");
                            listener.onSuccess(data);
                        } else {
                            String desc = object.getString("desinfo");
                            listener.onFail(status, desc);
                        }
                    } catch (Exception e) {
                        listener.onError("数据解析失败");
                    }
                } else {
                    listener.onError("服务器异常");
                }
            }
        });

    }

    /**
     * Identical to convertWordToImages except for the "wordConvert" command and the 1073 id.
     */
    public static void convertWord(final  String urls, final String fileType, final ConvertListener listener) {
        OkHttpClient tempClient = getClient();
        FileUtil.randomFileName();

        JSONObject object = new JSONObject();
        try {
            object.put("base", buildCommonParams());

            object.put("cmd", "wordConvert");
            JSONObject paramObject = new JSONObject();
            paramObject.put("fileType", fileType);
            paramObject.put("url", urls);
            object.put("param", paramObject);
        } catch (Exception e) {

        }
        AppLogger.log(object.toString());
        String encryptedBody = Base64DES.encrypt2(object.toString(), "1073");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
        String apiUrl = PdfUtils.buildApiUrl(1073);
        Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();
        tempClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("code");
                        if (status.equals("200")) {
                            String data = object.getString("data");
                            listener.onSuccess(data);
                        } else {
                            String desc = object.getString("desinfo");
                            listener.onFail(status, desc);
                        }
                    } catch (Exception e) {
                        listener.onError("数据解析失败");
                        e.printStackTrace();
                    }
                } else {
                    listener.onError("服务器异常");
                }
            }
        });

    }


    /**
     * Its methods are called on OkHttp's worker thread. Exactly one of onDownloadSuccess or
     * onDownloadFailed ends each download.
     */
    public interface DownloadListener2 {
        /**
         * 下载中
         *
         * @param progress 已下载比例
         */
        void onDownloading(int progress);


        /**
         * 下载成功
         *
         * @param file 目标文件
         */
        void onDownloadSuccess(File file);

        /**
         * 下载失败
         *
         * @param e 异常
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * The string given to onSuccess depends on the caller. It is the "data" field for the
     * converters, the new task id for submitFileList, and a file URL for queryTaskStatus.
     */
    public interface ConvertListener {
        void onSuccess(String uuid);

        void onFail(String status, String msg);

        void onError(String msg);

        /**
         * Only queryTaskStatus calls this, so implementers may leave the empty default.
         */
        default void onProgress(double progress) {

        }
    }

    /**
     * Builds the client on first call with SslHelper's socket factory and trust manager,
     * 180-second connect, read and write timeouts and SharedClientInterceptor. Every later call
     * returns that same instance, so changing these settings affects all conversion and polling
     * calls but not downloadFile.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            SslHelper.SslParams settings = SslHelper.getSslParams();
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(settings.sslSocketFactory, settings.trustManager)
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(new SharedClientInterceptor())
                    .build();
        }
        return client;
    }
}
