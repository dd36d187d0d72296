/*
 * Runs the app's splash screen and holds startup until the user has accepted the service terms and
 * privacy policy for the current app version. initView compares the version code saved at the last
 * consent with the running one, and either proceeds at once or shows a privacy dialog. The user's
 * choice arrives as an RxBus "refresh" event: agreeing saves the version code and runs init, while
 * refusing opens a statement dialog that offers a second chance. All navigation goes through one
 * Handler, which routes each message to its step. Once consent is given, the logo animation runs,
 * and when it ends the activity opens HomeActivity and finishes.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.om.xzy.ui.activity.personal.PrivacyUtil;
import com.ixleno.aigwxz.DeviceInfo;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.ui.dialog.PrivacyDialog;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.mine.HelpActivity;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Message codes dispatched by the handler's switch. The values only need to differ from one
     * another, because each one selects a single case.
     */
    private final static int MSG_GO_HOME = 1;
    private final static int MSG_SHOW_LINK = 2;
    private final static int MSG_SHOW_STATEMENT = 2000;

    /**
     * 记录已同意协议时的 versionCode
     */
    private static final String VERSION_KEY = "version";
    private AnimatorSet logoAnimator;
    /**
     * Built during construction on the main thread, so every message runs on the UI thread.
     * Returning false from the callback has no further effect because the Handler's own
     * handleMessage is not overridden.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_HOME:
                    goHome();
                    break;
                case MSG_SHOW_LINK:
                    // arg1 carries the LinkSpan type: 1 opens the user service terms, and any
                    // other value opens the privacy policy page with the app-name title.
                    if (msg.arg1 == 1) {
                        HelpActivity.startHelp(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    } else {
                        HelpActivity.startHelp(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                    break;
                case MSG_SHOW_STATEMENT:
                    showStatementDialog();
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        RxBus.get().register(SplashActivity.this);
        TextView textView = findViewById(R.id.tvVersionInfo);
        textView.setText("妙笔丹青 · 版本 " + Utils.getVersionName());
        // The saved value defaults to 0 when nothing is stored. Consent is therefore asked again
        // whenever the running version code differs from the one saved at the last agreement.
        int versionCode = (int) SPUtils.get(VERSION_KEY, 0);
        if (versionCode == Utils.getVersionCode()) {
            init();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        Dialog dialog = new PrivacyDialog(this);
        // Tapping outside cannot close the dialog. The flow continues only through a "refresh"
        // event that onRefresh handles.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reached from three places: a matching stored version, an "agree_xieyi" event, and the
     * statement dialog's agree button. The consent flag is written before the SDKs are
     * initialised.
     */
    private void init() {
        SPUtils.put("agree_permission", true);
        GwxzApplication.getInstance().initSdks();

        setTitleText("启动页");
        VipManager.getInstance().refreshVipInfo("");
        initAgreedServices();
    }

    /**
     * Logo 渐显与缩放动画，结束后进入首页
     */
    private void startLogoAnimation() {
        final View logoView = findViewById(R.id.llView);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(logoView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(2000);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(logoView, "scaleX", 0.8f, 1f);
        scaleXAnimator.setDuration(2000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(logoView, "scaleY", 0.8f, 1f);
        scaleYAnimator.setDuration(2000);
        AnimatorSet animatorSet = new AnimatorSet();
        logoAnimator = animatorSet;
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end is routed through the handler so that onDestroy's
                // removeCallbacksAndMessages can still drop it if the activity goes away during
                // the 10 ms delay.
                handler.sendEmptyMessageDelayed(MSG_GO_HOME, 10);
            }
        });
        animatorSet.start();

    }

    /**
     * Starts the animation first, then collects device info and marks privacy as agreed. The
     * identifier is the logged-in user's id, or the device id when nobody is signed in.
     */
    private void initAgreedServices() {
        startLogoAnimation();
        DeviceInfo.getInstance().collectDeviceInfo();
        PrivacyUtil.isAgreePrivacy = true;

        String deviceId;
        if (UserSession.getInstance().isLoggedIn()) {
            deviceId = UserSession.getInstance().userId;
        } else {
            deviceId = Utils.getDeviceId(this);
        }
    }

    private void goHome() {
        // Clears any queued messages so that a second MSG_GO_HOME cannot start HomeActivity twice.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // logoAnimator stays null when consent was never given and init never ran.
        if (logoAnimator != null) {
            logoAnimator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread for the "refresh" tag. Types other than "agree_xieyi" and
     * "refuse_xieyi" are ignored.
     */
    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;
        if (type.equals("agree_xieyi")) {
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            init();
        } else if (type.equals("refuse_xieyi")) {
            // A refusal is reported to UMConfigure and the permission flag is cleared. The
            // statement dialog is posted through the handler, so it appears after the current
            // event dispatch returns.
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }

    }

    private void showStatementDialog() {
        final Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        // setContentView comes after show() so that the custom layout replaces the one AlertDialog
        // installs when it is shown. setCancelable(false) blocks the back key, forcing an explicit
        // choice.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);
        TextView title_tv = (TextView) dialog.findViewById(R.id.m_title_tv);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        title_tv.setText("欢迎使用" + getString(R.string.app_name));
        String statementText = "感谢您的信任，这对我们而言非常重要。为继续向您提供服务，需请您先同意《用户协议》与《隐私协议》。若您无法认可上述政策及服务条款，很抱歉，我们将无法继续为您提供服务。";
        SpannableString spannableString = new SpannableString(statementText);
        String targetText = "《用户协议》";
        int startIndex = 0;
        // Adds a link span to every occurrence, resuming each search at the previous match's end
        // so that no match repeats. The text holds one occurrence of each title.
        while ((startIndex = statementText.indexOf(targetText, startIndex)) != -1) {
            int endIndex = startIndex + targetText.length();
            spannableString.setSpan(new LinkSpan(this, 1, Utils.getUserStatementUrl()), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = endIndex;
        }

        String privacyLinkText = "《隐私协议》";
        int privacyStartIndex = 0;
        while ((privacyStartIndex = statementText.indexOf(privacyLinkText, privacyStartIndex)) != -1) {
            int endIndex = privacyStartIndex + privacyLinkText.length();
            spannableString.setSpan(new LinkSpan(this, 2, Utils.getPricacyUrl()), privacyStartIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyStartIndex = endIndex;
        }

        content.setText(spannableString);
        content.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the "agree_xieyi" event: it saves the current version code and
                // starts the app.
                SPUtils.put(VERSION_KEY, Utils.getVersionCode());
                init();
                dialog.dismiss();
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing at this second prompt ends the whole process.
                System.exit(0);
                dialog.dismiss();
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    /**
     * A link in the statement text. A click posts MSG_SHOW_LINK with the URL in obj and the type
     * (1 for terms, 2 for privacy) in arg1, and the handler then opens the matching help page.
     */
    private class LinkSpan extends ClickableSpan {

        private Context context;
        private String url;
        int type;

        public LinkSpan(SplashActivity activity, int type, String url) {
            this.context = activity;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Message message = handler.obtainMessage(MSG_SHOW_LINK);
            message.obj = url;
            message.arg1 = type;
            message.sendToTarget();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in plain blue without an underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }

    }

}
