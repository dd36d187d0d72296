/*
 * Re-encodes a video into the container named by the output path's extension. It assembles FFmpeg
 * arguments per format, joins them into one command line and runs it through FfmpegTask. A null
 * callback runs synchronously and blocks the caller; otherwise the run is asynchronous and
 * reportTo rewrites results so the caller gets the output path on success.
 */
package com.ixleno.aigwxz.ffmpeg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @title 视频扩展转换
 * @from 将视频从原来的文件扩展转换为需要的文件扩展名,例如mp4 转 .avi .flv .mpeg 等
 * @use 可用于视频文件格式转码使用
 **/
public class VideoTranscoder extends FfmpegTask {
    /**
     * 根据输出格式选择参数
     */
    public VideoTranscoder(String inputPath, String outputPath, ExecuteCallback callback) {
        String[] options = buildArguments(inputPath, outputPath);
        String cmd = joinArguments(options);
        if (callback == null) executeSync(null, cmd);
        else executeAsync(reportTo(callback, outputPath), cmd);
    }

    /**
     * Hands FFmpeg's outcome to callback: the output path on success, "格式化失败" or FFmpeg's
     * error otherwise.
     */
    private static ExecuteCallback reportTo(ExecuteCallback callback, String outputPath) {
        // On a success code, FFmpeg's console output is replaced with outputPath; errors,
        // cancellation codes included, are forwarded unchanged.
        return new ExecuteCallback() {
            @Override
            public void onComplete(int result, String url) {
                if (result == MediaHelper.RESULT_SUCCESS) callback.onComplete(result, outputPath);
                else callback.onError(result, "格式化失败");
            }

            @Override
            public void onError(int result, String msg) {
                callback.onError(result, msg);
            }
        };
    }

    /**
     * 将数组是命令参数用空格拼接成ffmpeg命令,并且对需要的参数加上双引号
     */
    public static String joinArguments(String[] args) {
        StringBuilder sb = new StringBuilder();
        for (String arg : args) {
            // Arguments starting with '-' are never quoted. Others are quoted only when they hold
            // a space or parenthesis, with inner double quotes escaped, so my file.mp4 becomes "my
            // file.mp4".
            if (arg.startsWith("-")) sb.append(" ").append(arg);
            else if (arg.contains(" ") || arg.contains("(") || arg.contains(")"))
                sb.append(" \"").append(arg.replace("\"", "\\\"")).append("\"");
            else sb.append(" ").append(arg);
        }
        // trim drops the space placed before the first argument.
        return sb.toString().trim();
    }

    /**
     * 构建命令参数
     */
    private static String[] buildArguments(String inputPath, String outputPath) {
        //获取文件格式 ".avi"
        String fileFormat = outputPath.substring(outputPath.lastIndexOf("."));
        List<String> args = new ArrayList<>();
        // yuv420p pixel format is set for every container before the codec options.
        Collections.addAll(args, "-i", inputPath, "-pix_fmt", "yuv420p");
        // The match is case-sensitive: out.AVI gives ".AVI" and takes the MP4 default. A path
        // without '.' makes substring throw before this point.
        switch (fileFormat) {
            case ".avi":
                Collections.addAll(args, "-c:v", "mpeg4", "-q:v", "3", "-c:a", "libmp3lame");
                break;
            case ".flv":
                Collections.addAll(args, "-c:v", "libx264", "-profile:v", "baseline", "-preset", "veryfast", "-c:a", "aac",
                        "-ar", "44100", "-b:a", "128k");
                break;
            case ".mpg":
            case ".mpeg":
                Collections.addAll(args, "-c:v", "mpeg2video", "-c:a", "mp2");
                break;
            default:
                // .mp4
                Collections.addAll(args, "-c:v", "libx264", "-profile:v", "high", "-preset", "fast", "-movflags", "+faststart",
                        "-c:a", "aac");
        }
        // -y overwrites an existing file; the output path must be the last argument.
        Collections.addAll(args, "-y", outputPath);
        return args.toArray(new String[0]);
    }

    // 使用 libx264/aac 重新编码
    public VideoTranscoder(String inputPath, String outputPath, String startTime, ExecuteCallback callback) {
        // One fixed H.264/AAC command (CRF 23, 128k audio) is used whatever the output extension,
        // unlike buildArguments.
        String cmd = String.format("-i \"%s\" -c:v libx264 -preset fast -crf 23 -c:a aac -b:a 128k -movflags +faststart -y \"%s\"", inputPath, outputPath);
        if (callback == null) executeSync(null, cmd);
        else executeAsync(reportTo(callback, outputPath), cmd);
    }
}
