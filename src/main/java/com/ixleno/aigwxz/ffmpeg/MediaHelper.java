/*
 * Static entry points for media work: transcoding and audio extraction delegate to VideoTranscoder
 * and AudioExtractor, whose constructors start the FFmpeg run, while duration lookup uses
 * MediaPlayer.
 */
package com.ixleno.aigwxz.ffmpeg;

import android.media.MediaPlayer;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ixleno.aigwxz.callback.TextCallback;

import java.io.IOException;

public class MediaHelper {
    public static final int TS_PACKET_SIZE = 188;

    public static final int RESULT_SUCCESS = 0;


    public static VideoTranscoder transcode(String inputPath, String outputPath, ExecuteCallback callback) {
       return new VideoTranscoder(inputPath, outputPath, callback);
    }

    /**
     * 获取视频时长
     */
    private static long getDurationMs(String videoPath) {
        // Stays 0 when the path is null or empty, or when preparing fails, because the IOException
        // is swallowed.
        long duration = 0;
        if (videoPath != null && !videoPath.isEmpty()) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.prepare(); // 注意：这可能会在主线程上引起阻塞
                duration = mediaPlayer.getDuration();
                mediaPlayer.stop();
            } catch (IOException e) {
            }
            // reset and release run whether or not preparation succeeded, freeing the player's
            // native resources.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        return duration;
    }

    public static void cancelAll() {
        // Cancels all FFmpegKit sessions, not a single task.
        FFmpegKit.cancel();
    }


    public static void extractAudio(String inputPath, String outputPath, TextCallback callback) {
        // The object is discarded; its constructor alone schedules the extraction.
        new AudioExtractor(inputPath, outputPath, callback);
    }

    public static int getDurationSeconds(String videoPath) {
        if (videoPath == null || "".equals(videoPath)) return 0;
        // Integer division truncates: 2,999 ms gives 2 seconds.
        return (int) (getDurationMs(videoPath) / 1000);
    }

    // 监听接口
    public interface ResultListener {
        void onProgress(int progress);

        void onFinish(int code, String message);
    }

    public enum EditType {
        CHANGESPEED, JOINTVIDEO
    }

    //视频编辑任务
    public static void runEdit(EditType type, final String[] args, final ResultListener listener) {


    }


}
