/*
 * Base for FFmpeg jobs: subclasses build a command and call executeAsync or executeSync, which run
 * it through FFmpegKit and turn the finished session into one ExecuteCallback call. The latest
 * session is kept in the session field. The async path logs the exit and maps cancellation to
 * -1011 and other unfinished states to -1012. The sync path uses 22222 for cancellation and sends
 * nothing for states other than completed or failed.
 */
package com.ixleno.aigwxz.ffmpeg;

import logging.core.util.AppLogger;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.LogUtils;

public class FfmpegTask implements ApiCall, ActivityCallback {

    public static final int ERROR_UNKNOWN = -1001;
    public static final boolean DEBUG_MODE = false;


    protected FFmpegSession session;
    protected String command = "";
    protected String[] commandArgs;

    /**
     * 异步
     */
    public FFmpegSession executeAsync(ExecuteCallback callback, String command) {
        LogUtils.saveLogFile2("executeAsync : " + command);
        // Besides completion, each FFmpeg log line goes to the log file and AppLogger, and each
        // statistics update is logged as JSON.
        this.session = FFmpegKit.executeAsync(command, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession session) {
                // Cancellation is checked first, so a cancelled run never reaches onComplete.
                // Success needs both the COMPLETED state and a success code, whose value (0)
                // subclasses compare with MediaHelper.RESULT_SUCCESS.
                post(() -> {
                    final SessionState state = session.getState();
                    final ReturnCode rc = session.getReturnCode();
                    AppLogger.log(String.format("FFmpeg process exited with state %s and rc %s %s cmd::%s",
                            state, rc, session.getFailStackTrace(), command));
                    boolean isSuccess = ReturnCode.isSuccess(rc);
                    boolean isCancel = ReturnCode.isCancel(rc);
                    if (null != callback) {
                        if (isCancel) callback.onError(-1011, "取消编辑");
                        else if (state == SessionState.COMPLETED && isSuccess)
                            callback.onComplete(rc.getValue(), session.getOutput());
                        else if (state == SessionState.FAILED)
                            callback.onError(rc.getValue(), session.getFailStackTrace());
                        else callback.onError(-1012, session.IL丨L());
                    }
                });
            }
        }, new LogCallback() {
            @Override
            public void apply(Log log) {
                LogUtils.saveLogFile2("executeAsync : " + log.getMessage());
                AppLogger.log(log.getMessage());
            }
        }, new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                AppLogger.log(GsonUtils.beanToJson(statistics));
            }
        });
        return session;
    }

    /**
     * 同步
     */
    public FFmpegSession executeSync(ExecuteCallback callback, String command) {
        // 同步执行，会阻塞当前线程
        FFmpegSession session = FFmpegKit.execute(command);
        // With a null callback the command still runs and only reporting is skipped.
        if (null != callback) {
            final SessionState state = session.getState();
            final ReturnCode rc = session.getReturnCode();
            boolean isSuccess = ReturnCode.isSuccess(rc);
            boolean isCancel = ReturnCode.isCancel(rc);
            // Cancellation reports 22222 here, not the -1011 used by executeAsync.
            if (isCancel) callback.onError(22222, "取消编辑");
            else if (isSuccess && state == SessionState.COMPLETED)
                callback.onComplete(rc.getValue(), session.getOutput());
            else if (state == SessionState.FAILED) callback.onError(rc.getValue(), session.getFailStackTrace());
        }
        // The field is set only after FFmpegKit.execute returns, so during a run it still holds
        // the previous session.
        this.session = session;
        return session;
    }


    /**
     * FFmpegKit.cancel() without an id cancels every running session, including those started by
     * other tasks.
     */
    public void cancel() {
        FFmpegKit.cancel();
    }
}
