/*
 * Base for screens built from a layout id. onCreate sets the layout from getLayoutId, applies a
 * default immersive status bar and optionally locks portrait. It then runs initView, wires the
 * shared back button and copies the title view's text into the window title. It owns two dialogs
 * that are each created on first use, a LoadingDialog3 message dialog and a LoadingDialog2
 * progress dialog, and its public show and dismiss methods post their work to the UI thread.
 * showLoading and hideLoading go through an optional LoadingCallback before or alongside the
 * message dialog, and getResources and onConfigurationChanged keep AutoSize's density adjustment
 * in place.
 */
package com.ixleno.aigwxz.xzui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.mingyang.common.utils.StringUtils;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog2;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends AppCompatActivity implements ActivityCallback, ApiCall {
    protected LoadingDialog3 messageDialog;
    protected LoadingDialog2   loadingDialog;
    protected String titleString = "";

    /*============================================ 固定流程 ============================================*/

    // 界面加载成功初始化
    protected abstract void initView();

    // 界面布局配置
    protected abstract int getLayoutId();



    // 设置全屏状态栏方法
    protected void applyImmersionBar(View statusBarView, boolean isDarkFont) {
        // Unlike applyImmersionBarView, this passes the view to statusBarView rather than
        // titleBar; keyboard handling is always on, in adjust-resize mode.
        ImmersionBar
                .with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    // 设置全屏状态栏方法
    protected void applyImmersionBarWithTransparent(View statusBarView, boolean isDarkFont, boolean keyboardEnable) {
        // Same settings as applyImmersionBarView, except that the caller chooses whether keyboard
        // handling is enabled.
        ImmersionBar
                .with(this)
                .titleBar(statusBarView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * applyImmersionBarOnClick and applyDefaultImmersionBar both call this with dark icons; the
     * default variant passes a null view.
     */
    protected void applyImmersionBarView(View statusBarView, boolean isDarkIcon) {
        ImmersionBar
                .with(this)
                .titleBar(statusBarView)
                .statusBarDarkFont(isDarkIcon)
                .navigationBarDarkIcon(isDarkIcon)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected void applyImmersionBarOnClick(View statusBarView) {
        applyImmersionBarView(statusBarView, true);
    }

    protected void applyDefaultImmersionBar() {
        applyImmersionBarView(null, true);
    }

    /**
     * Passes isDarkFont as false, so the status and navigation bar icons are light, and hands the
     * view to statusBarView.
     */
    protected void setBackBarView(View backBar) {
        applyImmersionBar(backBar, false);
    }

    /**
     * Writes the shared title TextView, if the layout has one, and the activity title;
     * setTitleText changes only the activity title.
     */
    protected void setTitleBar(String title){
        TextView textView = findViewById(R.id.m_title_tv);
        if(textView != null) {
            textView.setText(title);
        }
        super.setTitle(title);
    }

    protected void setTitleText(String info) {
        super.setTitle(info);
    }

    /**
     * initView runs first, so any text it puts into the title view is the text initTitle later
     * copies.
     */
    private void init() {
        initView();
        initBackButton();
        initTitle();
    }

    protected void initBackButton(){
        View backView = findViewById(R.id.m_back_iv);
        if(backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }
    }

    /**
     * An absent title view or empty text leaves the activity title unchanged.
     */
    private void initTitle() {
        String title = "";
        TextView textView = findViewById(R.id.m_title_tv);
        if(textView != null) {
            title = textView.getText().toString();
        }
        if(!StringUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    private void onBackClick(View v) {
        // The click is still reported after finish, because finish only schedules the close.
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Subclasses return false to skip the portrait lock in onCreate.
     */
    protected boolean needsPortrait() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before init, because initBackButton and initTitle look up
        // views by id.
        setContentView(getLayoutId());
        applyDefaultImmersionBar();
        if(needsPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init();
    }

    public void showMessageDialog(String message) {
        // Can be called off the UI thread; the dialog is created and shown on it.
        runOnUiThread(() -> showMessageDialog0(message));
    }


    private void showMessageDialog0(String message) {
        // The dialog is built with the first message only; later calls reuse it without passing
        // the new text.
        if(messageDialog == null){
            // Both listener callbacks are empty, so dismissing or completing the dialog triggers
            // nothing here.
            messageDialog = new LoadingDialog3(this, message,  new LoadingDialog3.LoadingListener(){
                @Override
                public void onComplete() {
                }

                @Override
                public void onDismiss() {
                }
            } );
        }
        messageDialog.showDialog();
    }

    public void dismissMessageDialog() {
        // No-op until showMessageDialog has created the dialog.
        if(messageDialog != null) {
            runOnUiThread(() -> dismissMessageDialog0());
        }
    }

    private void dismissMessageDialog0() {
        messageDialog.dismiss();
    }

    /** Shows the loading message in place of this screen's own message dialog once set. */
    private LoadingCallback loadingListener;

    public void setLoadingListener(LoadingCallback listener) {
        loadingListener = listener;
    }

    /** The message dialog with this text (or the loading listener's); dismissMessage or hideLoading closes it. */
    public void showLoading(String message) {
        if (loadingListener != null) {
            loadingListener.showMessageDialog(message);
            return;
        }
        showMessageDialog(message);
    }

    public void dismissMessage() {
        hideLoading();
    }

    /**
     * Closes both the listener's dialog and this screen's own, since either may be open; for
     * example, showLoading called before setLoadingListener opened the screen's dialog, and
     * showLoading called after it opened the listener's.
     */
    public void hideLoading() {
        if (loadingListener != null) {
            loadingListener.dismissMessageDialog();
        }
        dismissMessageDialog();
    }

    /** A short toast. */
    public void showMessage(String message) {
        showToast(message);
    }

    public void showMessageRes(@StringRes int id) {
        showToast(id);
    }

    public void showToastRes(@StringRes int id) {
        showToast(id);
    }

    /** Closes the dialogs this screen opened, so none outlives it. */
    protected void releaseResources() {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void dismissLoading() {
        // No-op until showLoading() has created the progress dialog.
        if(loadingDialog != null) {
            runOnUiThread(() -> dismissLoadingDialog0());
        }
    }

    private void dismissLoadingDialog0() {
        loadingDialog.dismiss();
    }

    public void showLoading() {
        runOnUiThread(() -> showLoadingDialog0());
    }

    private void showLoadingDialog0() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        // Progress is started at 0 before every show, including when the dialog is reused.
        loadingDialog.startFakeProgress(0);
        loadingDialog.show();
    }

    @Override
    public Resources getResources() {
        // Once AutoSize is initialised, density is reapplied on every resource lookup made from
        // the main thread; lookups from other threads return the resources without conversion.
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

    /**
     * 屏幕方向发生变化的时候会调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape changes reconvert density with the same 414 value used in getResources; other
        // orientations rely on getResources alone.
        super.onConfigurationChanged(newConfig);
        //判断是否是横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 传入UI图的宽度
            AutoSize.autoConvertDensity(this, 414.0F, true);
        }
    }
}
