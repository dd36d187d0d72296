/*
 * Maps LoadingCallback's show and dismiss onto the base activity's message dialog. When that
 * dialog reports onDismiss, the current ffmpegTask, if any, is cancelled.
 */
package com.ixleno.aigwxz.xzui;

import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.ffmpeg.FfmpegTask;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;

import logging.core.util.AppLogger;

public abstract class BaseVBFfmpegActivity<VB extends ViewBinding> extends BaseVBActivity<VB> implements ActivityCallback, ApiCall, LoadingCallback, LoadingDialog3.LoadingListener {
    protected FfmpegTask ffmpegTask;

    @Override
    public void showMessageDialog(String message) {
        showLoadingMessage(message);
    }

    @Override
    public void dismissMessageDialog() {
        dismissLoadingMessage();
    }

    @Override
    public void onDismiss(){
        super.onDismiss();
        AppLogger.log("onBackClick");
        // The field is read once, so the null check and cancel use the same task; a failed cancel
        // is only logged.
        FfmpegTask task = ffmpegTask;
        if(task != null) {
            // 取消FFmpeg视频处理任务
            try {
                task.cancel();
            }catch (Exception e){
                AppLogger.log(e);
            }
        }
    }
}
