/*
 * Shows a centered, non-cancelable loading dialog whose progress bar is advanced on a timer rather
 * than by real work. startFakeProgress posts a runnable that adds one step per tick and reposts
 * itself. When the bar is full, the dialog switches to the next title and restarts at the next
 * phase, whose tick is slower. The last phase holds at 99 and makes the dialog cancelable. Views
 * are looked up in onCreate, and dismiss resets the bar and title and drops any pending ticks.
 */
package com.ixleno.aigwxz.ui.dialog;

import logging.core.util.AppLogger;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.R;

/**
 * 自定义Loading弹框
 */
public class LoadingDialog2 extends AlertDialog implements ApiCall {
    private final static int PROGRESS_INCREMENT = 1; // 进度增加的速度
    /**
     * Static, so the interval picked by any instance's startFakeProgress applies to all instances
     * until another call changes it.
     */
    private static int DELAY_TIME = 60; // 模拟进度增加的时间间隔，单位为毫秒
    private ProgressBar mProgressView;
    private TextView mProgressTv;
    private TextView mTitleTv;
    /**
     * Read only in onCreate, so setTextGone must be called before the dialog is first shown.
     */
    private boolean isShowText = true;
    private int mCurrentProgress = 0;
    private Handler mProgressHandler;
    private int mTitleIndex = 0;
    private String mText = "生成中,请稍后";
    Context context;
    /**
     * The first entry joins two literals, so there are three titles, indexed by phase types 0, 1
     * and 2.
     */
    private String[] mTitles = {""
            + "创作中,请稍后...", "优化中,请稍后...", "合并中,请稍后..."}; // 进度条的不同标题
    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mTitleIndex = 0;
        mCurrentProgress = 0;
        // Uses views found in onCreate, so it must only run after the dialog was created;
        // hideDialog checks isShowing first.
        mTitleTv.setText(mTitles[mTitleIndex]);
        mProgressView.setProgress(mCurrentProgress);
        mProgressTv.setText(String.format("%d%%", mCurrentProgress));
        if (mProgressHandler != null) {
            // Removing the pending tick stops the self-reposting progress chain.
            mProgressHandler.removeCallbacksAndMessages(null);
        }
        removeCallbacks();
    }
    private void hideDialogDelay() {
    }
    public void hideDialog() {
        if (this.isShowing()) {
            dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_loading2_1);
            mTitleTv = window.findViewById(R.id.txt_info);
            mProgressTv = window.findViewById(R.id.progress_tv);
            mProgressView = window.findViewById(R.id.progress_bar);
            if (!this.isShowText) {
                this.mTitleTv.setVisibility(View.GONE);
            }
            this.mTitleTv.setText(mText);
        }
        this.setCancelable(false);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setTextGone() {
        isShowText = false;
    }
    public void showDialog() {
        if (!this.isShowing()) {
            show();
            // After showing, reapplies the non-cancelable state ten seconds later.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelable(false);
                }
            }, 10 * 1000);
        }
    }
    public void showDialogWithText(String text) {
        // Before the first show the view is not yet looked up, so this text is ignored and
        // onCreate shows mText instead.
        if (null != mTitleTv) {
            mTitleTv.setText(text);
        }
        if (!this.isShowing()) {
            show();
        }
    }

    // 模拟进度增加的方法
    public void startFakeProgress(final int type) {
        if (mProgressHandler == null) {
            mProgressHandler = new Handler();
        }
        // A type outside 0 to 2 keeps the previous interval.
        switch (type) {
            case 0://创作中
                DELAY_TIME = 60;
                break;
            case 1://优化中
                DELAY_TIME = 300;
                break;
            case 2://合并中
                DELAY_TIME = 600;
                break;
        }

        // Each call posts one runnable, so calling again while a chain runs starts a second chain
        // alongside it.
        mProgressHandler.postDelayed(new Runnable() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void run() {
                // Example with a bar max of 100: type 0 ticks every 60 ms and fills in about 6
                // seconds. Type 1 then takes about 30 seconds, and type 2 climbs for about 60
                // seconds.
                mCurrentProgress += PROGRESS_INCREMENT;
                // With a max above 99 the last phase never completes; it keeps reposting at 99
                // until dismiss removes it.
                if (type == 2 && mCurrentProgress >= 99) {
                    mCurrentProgress = 99;
                    LoadingDialog2.this.setCancelable(true);
                }
                mProgressView.setProgress(mCurrentProgress);
                mProgressTv.setText(String.format("%d%%", mCurrentProgress));
                if (mCurrentProgress < mProgressView.getMax()) {
                    startFakeProgress(type);
                } else {
                    // Only phases 0 and 1 advance. The next phase comes from mTitleIndex rather
                    // than type, so starting at type 1 with the index at 0 runs phase 1 twice
                    // before phase 2.
                    if (type < mTitles.length - 1) {
                        mTitleIndex++;
                        AppLogger.log("llll====" + mTitles.length);
                        AppLogger.log("kkkk====" + mTitleIndex);
                        mTitleTv.setText(mTitles[mTitleIndex]);
                        mCurrentProgress = 0;
                        mProgressView.setProgress(mCurrentProgress);
                        startFakeProgress(mTitleIndex);
                    }
                }
            }
        }, DELAY_TIME);
    }

    public LoadingDialog2(@NonNull Context context, String text) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.mText = text;
    }
}
