/*
 * ViewBinding activity base. onCreate obtains the binding from ilL1lLlu4e28_2, sets its root as
 * the content view, and registers with RxBus only when the subclass chain declares @Subscribe
 * methods. It then makes the status bar transparent with the layout drawn under it, optionally
 * locks portrait, runs initView plus back button and title setup, and starts keyboard listening.
 * Keyboard changes are checked against a cached flag and posted on RxBus as KeyboardEvent. The
 * LoadingDialog3 message dialog is created on first use with this activity as its listener, and
 * onDestroy unregisters from the bus and drops the binding.
 */
package com.ixleno.aigwxz.xzui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dylanc.viewbinding.ilL1lLlu4e28_2;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mingyang.common.utils.StringUtils;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog3;

import java.lang.reflect.Method;

import logging.core.util.AppLogger;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements ActivityCallback, ApiCall, LoadingDialog3.LoadingListener {
    /**
     * Null before onCreate, when the binding call throws, and after onDestroy.
     */
    protected VB binding;
    protected LoadingDialog3 messageDialog;
    protected String titleText = "";

    // 缓存键盘状态
    private boolean keyboardVisible = false;

    private void init() {
        initView();
        initBackButton();
        initTitle();
    }

    protected abstract void initView();

    public VB getBinding() {
        return binding;
    }

    protected void initBackButton() {
        View backView = findViewById(R.id.m_back_iv);
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }
    }

    private void initTitle() {
        String title = "";
        TextView textView = findViewById(R.id.m_title_tv);
        if (textView != null) {
            title = textView.getText().toString();
        }
        if (!StringUtils.isEmpty(title)) {
            setTitleBar(title);
        }
    }

    private void onBackClick(View v) {
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    protected boolean needsPortrait() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure is only logged: setContentView is skipped, binding stays null, and init still
        // runs, so its findViewById lookups find no views.
        try {
            binding = ilL1lLlu4e28_2.丨lLlLI(this, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }

        // Registration happens before init, so subscribers are already on the bus while initView
        // runs.
        registerBus();

        // 设置状态栏透明
        Utils.setStatusBarFullTransparent(this);
        // 浅色状态栏，布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        if (needsPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init();
        setupKeyboardListener();
    }

    public void showLoadingMessage(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built with the first message only; later calls show the same
                // dialog again.
                if (messageDialog == null) {
                    // This activity is the dialog's listener, so subclasses can override
                    // onComplete and onDismiss.
                    messageDialog = new LoadingDialog3(BaseVBActivity.this, s, BaseVBActivity.this);
                }
                messageDialog.showDialog();
            }
        });
    }

    /** A short toast. */
    public void showMessage(String message) {
        showToast(message);
    }

    public void dismissLoadingMessage() {
        if (messageDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageDialog.dismiss();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same reflection check as registerBus, so unregister is called only for classes
        // that registered.
        unregisterBus();
        binding = null;
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // Replaces the override with the base context's configuration but keeps the incoming
        // uiMode, so, for example, a night-mode uiMode survives while font scale and density come
        // from the base context.
        if (configuration != null) {
            // 保留传入的 uiMode，其余沿用基础上下文的配置
            int uiMode = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(configuration);
    }

    protected void applyDefaultImmersionBar() {
        applyImmersionBar(null, true, false);
    }

    // 设置全屏状态栏方法
    protected void applyImmersionBar(View statusBarView, boolean isDarkFont, boolean autoFitContent) {
        // The view goes to titleBar here and to statusBarView in applyImmersionBarFull;
        // autoFitContent switches keyboard handling on or off.
        ImmersionBar
                .with(this)
                .titleBar(statusBarView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(autoFitContent)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected void applyImmersionBarOnClick(View statusBarView) {
        applyImmersionBarFull(statusBarView, false, false);
    }

    // 设置全屏状态栏方法
    protected void applyImmersionBarFull(View statusBarView, boolean isDarkFont, boolean autoFitContent) {
        ImmersionBar
                .with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(autoFitContent)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }


    protected void applyImmersionBarView(View statusBarView) {
        applyImmersionBar(statusBarView, true, false);
    }

    /**
     * setTitleBar sets only the activity title, while setTitleText also writes the shared title
     * TextView; initTitle calls setTitleBar.
     */
    protected void setTitleBar(String title) {
        super.setTitle(title);
    }

    protected void setTitleText(String title) {
        TextView textView = findViewById(R.id.m_title_tv);
        if (textView != null) {
            textView.setText(title);
        }
        super.setTitle(title);
    }

    @Override
    public void onDismiss() {}

    @Override
    public void onComplete() {}

    protected void setupKeyboardListener() {
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            onKeyboardVisibilityChanged(isOpen);
        });
    }

    private void onKeyboardVisibilityChanged(boolean isVisible) {
        // Posts only on a change; for example, reports of true, true, false post two events, true
        // and then false.
        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible;
            RxBus.get().post(new KeyboardEvent(keyboardVisible));
        }
    }

    private void unregisterBus() {
        if (hasRxBusSubscriber()) {
            RxBus.get().unregister(this);
        }
    }

    private void registerBus() {
        if (hasRxBusSubscriber()) {
            RxBus.get().register(this);
        }
    }

    /**
     * Alive means non-null and not finishing, plus not destroyed on API 17 and above; below API
     * 17, isDestroyed is not consulted.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        // API 17+ 额外检查
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /**
     * Instance check: true when finishing or destroyed, with no API-level guard.
     */
    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    private boolean hasRxBusSubscriber() {
        Class<?> targetClass = this.getClass();

        while (targetClass != null && targetClass != BaseVBActivity.class && targetClass != Object.class) {
            Method[] methods = targetClass.getDeclaredMethods();
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            targetClass = targetClass.getSuperclass();
        }
        return false;
    }

    /**
     * Posted on RxBus each time the cached keyboard flag flips; keyboardVisible holds the new
     * state.
     */
    public static class KeyboardEvent {
        public final boolean keyboardVisible;

        public KeyboardEvent(boolean keyboardVisible) {
            this.keyboardVisible = keyboardVisible;
        }
    }
}
