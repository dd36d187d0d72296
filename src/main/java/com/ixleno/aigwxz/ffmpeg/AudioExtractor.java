/*
 * Extracts a file's audio to MP3 (16 kHz, stereo, libmp3lame quality 4) through the inherited
 * executeAsync, and reports to the TextCallback either the output path or a fixed Chinese failure
 * message.
 */
package com.ixleno.aigwxz.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixleno.aigwxz.callback.TextCallback;

/**
 * 音频提取
 */
public class AudioExtractor extends FfmpegTask {

    public AudioExtractor(String inputPath, String outputPath, TextCallback callback) {
        command = " -i \"" + inputPath + "\" -ar 16000 -ac 2 -acodec libmp3lame -q:a 4" + " -y \"" + outputPath + "\"";
        // Posting an empty message to a main-looper Handler starts the FFmpeg run on the main
        // thread after the constructor returns.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                executeAsync(new ExecuteCallback() {
                    @Override
                    public void onComplete(int result, String url) {
                        if (result == MediaHelper.RESULT_SUCCESS) {
                            callback.onSuccess(outputPath);
                        } else {
                            callback.onFailed("导出MP4文件失败");
                        }
                    }

                    @Override
                    public void onError(int rc, String msg) {
                        // Every FFmpeg error, cancellation included, is reported as a missing
                        // audio track.
                        callback.onFailed("该视频无音频轨道，无法提取!");
                    }
                }, command);
            }
        }.sendEmptyMessage(0);
    }

}
