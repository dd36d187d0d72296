/*
 * Adds a LoadingDialog2 progress dialog to BaseActivity screens through the LoadingCallback pair
 * showMessageDialog and dismissMessageDialog. It also keeps AutoSize density adjustment in
 * getResources and on landscape changes. Both callbacks post their dialog work to the UI thread,
 * and the dialog is created on the first show and reused after that. BaseActivity's showLoading
 * and hideLoading call these overrides, so they also use this dialog.
 */
package com.ixleno.aigwxz.xzui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog2;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseAILoadActivity extends BaseActivity implements LoadingCallback {

    protected LoadingDialog2    loadingDialog2;

    @Override
    public void dismissMessageDialog() {
        // Nothing to close until a first show has created the dialog.
        if (loadingDialog2 != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog2.dismiss();
                }
            });
        }
    }

    @Override
    public Resources getResources() {
        if (AutoSize.checkInit()) {
            // 仅在主线程中适配屏幕密度
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                AutoSizeCompat.autoConvertDensity(super.getResources(),
                        414.0F,
                        true);
            }
        }
        return super.getResources();
    }

    private void showLoadingDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog2(this);
        }
        // Progress is started at 0 before every show, including when the dialog is reused.
        loadingDialog2.startFakeProgress(0);
        loadingDialog2.show();
    }

    /**
     * 屏幕方向发生变化的时候会调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断是否是横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 传入UI图的宽度
            AutoSize.autoConvertDensity(this, 414.0F, true);
        }
    }

    @Override
    public void showMessageDialog(String message) {
        runOnUiThread(() -> showLoadingDialog());
    }

}
