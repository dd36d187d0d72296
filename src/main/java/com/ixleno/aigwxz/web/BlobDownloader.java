/*
 * Saves a blob URL loaded in a WebView to a file in the works folder. buildBlobScript stores the
 * MIME type and file name in static fields and returns JavaScript that fetches the blob, turns it
 * into a data URL and passes it to getBase64FromBlobData on an object the page sees as "Android".
 * That method picks a free file name and decodes the Base64 to disk on TaskExecutor, reporting to
 * the DownloadCallback. The script must be built before the page calls back, since saving reads
 * the stored values.
 */
package com.ixleno.aigwxz.web;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import logging.core.util.AppLogger;

import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.utils.CommonConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BlobDownloader {
    private Context context;
    /**
     * Static, so shared by all instances; the latest buildBlobScript call for a blob URL decides
     * the name and type used by the next save.
     */
    private static String fileName = "";

    private static String mimeType = "";
    private DownloadCallback callback;


    /**
     * 1,048,576 is a multiple of 4, so every chunk but the last holds whole Base64 groups and
     * decodes on its own.
     */
    private static final int CHUNK_SIZE = 1024 * 1024;

    public BlobDownloader(Context context) {
        this.context = context;
    }

    static String getMimeType() {
        return mimeType;
    }

    private void writeBase64ToFile(String base64Data, File outFile) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                try (FileOutputStream os = new FileOutputStream(outFile, false)) {
                    // Removes the data-URL header built from the stored MIME type, leaving only
                    // the Base64 payload to decode.
                    String data = base64Data.replaceFirst("data:" + BlobDownloader.getMimeType() + ";base64,", "");
                    // Chunk count rounds up: 2,500,000 characters give 3 chunks, reported as 0, 33
                    // and 66 percent before each write; 100 is never sent, onComplete follows
                    // instead.
                    int total = (int) Math.ceil((double) data.length() / CHUNK_SIZE);

                    for (int chunkIndex = 0; chunkIndex < total; chunkIndex++) {
                        if (callback != null) {
                            callback.onProgress(chunkIndex * 100 / total);
                        }
                        int start = chunkIndex * CHUNK_SIZE;
                        int end = Math.min(start + CHUNK_SIZE, data.length());
                        String chunk = data.substring(start, end);
                        os.write(android.util.Base64.decode(chunk, android.util.Base64.DEFAULT));
                    }

                    os.flush();
                    if (callback != null) {
                        callback.onComplete(outFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String buildBlobScript(String blobUrl, String mimeType, String fileName) {
        // A name without the extension gets it appended, so "deck" becomes "deck.pptx".
        if (!fileName.endsWith(".pptx")){
            fileName = fileName + ".pptx";
        }

        AppLogger.log("getBase64StringFromBlobUrl blobUrl = " + blobUrl + ";fileMimeType = " + mimeType + ";urlFileName = " + fileName);
        if (blobUrl.startsWith("blob")) {
            BlobDownloader.mimeType = mimeType;
            BlobDownloader.fileName = fileName;
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "            console.log('11111');" +
                    "xhr.open('GET', '" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + mimeType + ";charset=UTF-8');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            console.log('AAAAA');" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "    else {console.log('BBBB');}" +
                    "};" +
                    "xhr.send();";
        } else {
            return "javascript: console.log('It is not a Blob URL');";
        }
    }

    private void saveBlob(String base64Data) {
        // Only the last path segment of the stored name is used; if that file exists, the current
        // milliseconds are prefixed, so a second "deck.pptx" is saved as "<millis>deck.pptx".
        String name = new File(fileName).getName();
        File saveFile = new File(CommonConfig.getWorksPath() + name);
        if (saveFile.exists()) {
            saveFile = new File(CommonConfig.getWorksPath() + System.currentTimeMillis() + name);
        }
        AppLogger.log("路径：" + saveFile.getPath().toString());
        writeBase64ToFile(base64Data, saveFile);
    }

    public void setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        AppLogger.log("getBase64FromBlobData");
        saveBlob(base64Data);
    }

    public interface DownloadCallback {
        default void onStart(){}
        default void onProgress(int progress){}
        void onComplete(String filePath);
    }
}
