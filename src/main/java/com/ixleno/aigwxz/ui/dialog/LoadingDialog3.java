/*
 * Wraps the lu4e28_2 loading view with a progress message and optional callbacks. The constructor
 * configures the view through its chained setters. It also hooks the dialog returned by LliL() so
 * that its dismiss and cancel events reach the LoadingListener. setProgress and setMessage can be
 * called from any thread: they cast context to Activity and post the text update onto its UI
 * thread. A progress value of 100 or more triggers onComplete.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.zyao89.view.zloading.Z_TYPE;
import com.zyao89.view.zloading.lu4e28_2;

/**
 * 带进度提示的加载框
 */
public class LoadingDialog3 {

    private Dialog dialog;
    private Context context;
    private LoadingListener listener;//消失取消 监听
    private lu4e28_2 loadingView;

    public LoadingDialog3(Context context, String text, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        loadingView = new lu4e28_2(context);
        loadingView.丨L(Z_TYPE.CIRCLE_CLOCK)
                .IL丨L(Color.parseColor("#1B4A3A"))
                .LiliIlll(text)
                .I丨L1I(16f)
                .丨lLlLI(0.5)
                .ILiL(false)//点击外部消失
                .LiLl1L(Color.parseColor("#cc111111"))//自定义背景的颜色
                .I丨IL11((v) -> {
                    dismiss();
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                });
        loadingView.ILII丨1丨(false);//点击home键 是否消失
        loadingView.ILiL(false);//点击外部  是否消失
        loadingView.iiIlLlIIl(Color.parseColor("#ffffff"));
        // These hooks read the listener field when an event fires, so a null listener simply skips
        // the callback.
        loadingView.LliL().setOnDismissListener(d -> {
            if (this.listener != null) {
                this.listener.onDismiss();
            }
        });
        loadingView.LliL().setOnCancelListener(d -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
    }

    public LoadingDialog3(Context context, String text, OnDialogListener dialogListener) {
        // Adapts an OnDialogListener: onComplete becomes onConfirm, onCancel passes through and
        // onDismiss does nothing. A null dialogListener yields a null LoadingListener.
        this(context, text, dialogListener == null ? null : new LoadingListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onComplete() {
                dialogListener.onConfirm();
            }

            @Override
            public void onCancel() {
                dialogListener.onCancel();
            }
        });
    }


    private void updateProgress(int progress) {
        String progressMsg = "";
        // Below 99 the text shows the percentage, for example 42 gives "处理中42%". At 99 and above
        // the finishing text is shown, and only 100 or more also calls onComplete.
        if (progress < 99) {
            progressMsg = "处理中" + progress + "%";
            loadingView.LiliIlll(progressMsg);
        } else {
            progressMsg = "即将完成。。。";
            loadingView.LiliIlll(progressMsg);
            if (progress >= 100 && listener != null) {
                listener.onComplete();
            }
        }
    }

    private void showWithMessage(String message) {
        loadingView.LiliIlll(message);
        loadingView.i丨lliIi();
    }

    public void show() {
        loadingView.i丨lliIi();
    }

    public void showDialog() {
        show();
    }

    public void closeDialog() {
        dismiss();
    }

    private void startProgressThread() {
        Runnable progressTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 1500 ms, then counts from 0 to 100 in 65 ms steps, about 6.6 s in all.
                    // The final step, 100, triggers onComplete through updateProgress.
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        setProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        new Thread(progressTask).start();
    }

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public void setProgress(int progress) {
        ((Activity) context).runOnUiThread(() -> updateProgress(progress));
    }

    /**
     * Same Activity requirement as setProgress; the new message is applied and the view is shown
     * on the UI thread.
     */
    public void setMessage(String message) {
        ((Activity) context).runOnUiThread(() -> showWithMessage(message));
    }

    public boolean isShowing2() {
        return loadingView.LliL().isShowing();
    }

    public void dismiss() {
        loadingView.ilL1lLl丨();
    }

    // 在主线程执行一个空任务
    public void postEmptyUiTask() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public interface LoadingListener {
        void onDismiss();

        /** The progress count reached 100. */
        default void onComplete() {
        }

        /** Closed with the back key. */
        default void onCancel() {
        }
    }

    public interface OnDialogListener {
        void onConfirm();

        void onCancel();
    }
}
