/*
 * Runs the login screen, which offers four routes: carrier one-click login, WeChat or QQ
 * authorization through UMeng, and a switch to a separate phone-login screen. The social routes go
 * from authListener to thirdPartyLogin. The one-click route goes from startOneLogin to the token
 * listener, then onTokenReceived, fetchTelephone, the handler and finally loginWithTelephone. Both
 * routes hand off to LoginManager, whose onSuccess or onFailed callback posts to the handler,
 * which closes the screen. The agreed flag gates every login route behind the agreement checkbox
 * or dialog. RxBus "refresh" events tell other screens when a login starts or stops and tell this
 * screen when a login has completed.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.account.LoginManager;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.LogUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.baseutils.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements LoginManager.LoginCallback so that both the social and the phone-number logins report
 * back through onSuccess and onFailed.
 */
public class LoginActivity extends BaseActivity implements LoginManager.LoginCallback {
    /**
     * Created in initAuthHelper and replaced in startOneLogin; the token listener and
     * onTokenReceived call back into whichever instance is current.
     */
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;

    /**
     * Set by fetchTelephone's success callback just before message 2000 is sent, so
     * loginWithTelephone always reads the number that was just fetched.
     */
    String telephone;

    UMShareAPI shareApi;
    /**
     * Tracks the agreement checkbox; it turns true either through the checkbox toggle in
     * handleClick or when an agreement dialog is accepted.
     */
    boolean agreed = false;
    private View choiceView;
    private View userStatementView;
    private View privacyView;
    private View mobileView;
    private View wxView;
    private View qqView;
    private View oneLoginView;
    private ImageView choiceImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * A single dialog, created lazily by showProgress and reused, so dismissProgress is a no-op
     * until the first showProgress call.
     */
    private ProgressDialog progressDialog;

    /**
     * Built with no explicit Looper in a field initializer, so it binds to the thread that creates
     * the activity (the main thread), which lets LoginManager and network callbacks hand UI work
     * over from any thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips late messages once the activity is finishing, so no dialog or toast is touched
            // on a closing screen.
            if(isFinishing()){
                return false;
            }
            switch (msg.what) {
                // Sent by onSuccess: the spinner closes and the screen finishes without a message.
                case 0:
                    dismissProgress();
                    finish();
                    break;
                // Sent by onFailed with the error text in obj, which is shown as a toast before
                // the screen finishes.
                case 1:
                    String tip = (String) msg.obj;
                    dismissProgress();
                    ToastUtil.showToast(LoginActivity.this, tip);
                    finish();
                    break;
                // Sent by fetchTelephone once the telephone field is filled.
                case 2000:
                    loginWithTelephone();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Receives the UMeng authorization result for both WeChat and QQ and turns the returned user
     * map into a ParamsInfos for LoginManager.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {

            // Platforms are told apart by name: any name containing "wx" counts as WeChat, and
            // only the exact name "qq" counts as QQ; any other platform is ignored.
            if (platform.getName().contains("wx")) {
                RxBus.get().post("refresh", new RefreshEvent("logining"));
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = map.get("name");
                // The WeChat password is the unionid with a fixed suffix appended. The QQ branch
                // below uses the uid on its own instead.
                paramsInfos.authpassword = map.get("unionid") + "migao";
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                // Only the value 男 maps to "m"; any other gender value, including an empty one,
                // maps to "f".
                paramsInfos.sex =  map.get("gender").equals("男") ? "m" : "f";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                // Records in preferences that WeChat authorization succeeded on this device.
                SPUtils.put("isWeixinInstalled",true);
                thirdPartyLogin(paramsInfos);
            } else if (platform.getName().equals("qq")) {
                RxBus.get().post("refresh", new RefreshEvent("logining"));
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "qq";
                paramsInfos.authname = map.get("name");
                paramsInfos.authpassword = map.get("uid");
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                paramsInfos.sex = map.get("gender").equals("男") ? "m" : "f";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                thirdPartyLogin(paramsInfos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            // Any failure hides the "logining" state that was posted elsewhere. A toast appears
            // only when the error message reports that the app is not installed.
            RxBus.get().post("refresh", new RefreshEvent("hide_logining"));

            if (throwable.getMessage().contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {
                    ToastUtil.showToast(LoginActivity.this, "请先安装微信！");
                } else if (platform.getName().equals("qq")) {
                    ToastUtil.showToast(LoginActivity.this, "请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            RxBus.get().post("refresh", new RefreshEvent("hide_logining"));

        }
    };

    /**
     * LoginManager may call this off the main thread, so the error goes through handler message 1
     * rather than touching the UI directly.
     */
    @Override
    public void onFailed(String errorMsg) {
        Message message = new Message();
        message.what = 1;
        message.obj = errorMsg;
        handler.sendMessage(message);
    }

    /**
     * Posts handler message 0, which closes the spinner and finishes the screen.
     */
    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Exchanges the one-click access token for a phone number by sending {"accessToken": token} as
     * JSON to request "1092".
     */
    private void fetchTelephone(String accessToken) {
        Map<String, String> maps = new HashMap<>();
        maps.put("accessToken", accessToken);
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        ApiRequester.requestJsonDefault(this, "1092", json, new TextCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    telephone = jsonObject.getString("telephone");
                    // Switches to the handler instead of logging in here, so loginWithTelephone
                    // runs on the main thread. If parsing fails, only a stack trace is printed and
                    // no login follows.
                    handler.sendEmptyMessage(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.showToast(LoginActivity.this, error);
            }
        });
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        // Registration is paired with the unregister in onDestroy, so onRefresh receives events
        // only while this activity exists.
        RxBus.get().register(this);
        // Must run before any click reaches startOneLogin, because it creates tokenListener, which
        // startOneLogin passes to the helper.
        initAuthHelper("YOUR_AUTH_SDK_INFO");
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the WeChat or QQ authorization screens to UMeng so that
        // authListener receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Reached from the wx view and from onWxAgreed. It fetches the helper again with the
     * application context and the listener built in initAuthHelper, then requests a token with a
     * 5000 ms timeout.
     */
    private void startOneLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        startAuthPage(5000);
    }

    private void initAuthHelper(String sdkInfo) {
        // Success and failure both clear the helper's auth listener after handling, so one token
        // request produces a single round of handling.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.e("onTokenSuccess");
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    if ("600001".equals(ret.getCode())) {
                    }
                    // Only code 600000 carries a token; any other code, or a JSON parse error,
                    // leaves the auth page and spinner as they are.
                    if ("600000".equals(ret.getCode())) {
                        String token = ret.getToken();
                        onTokenReceived(token);
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtils.e("onTokenFailed" + s);
                // Clears both the helper's loading state and this screen's spinner before the code
                // is checked, so the UI never stays busy after a failure.
                authHelper.hideLoginLoading();
                dismissProgress();
                try {
                    TokenRet ret = TokenRet.fromJson(s);

                    // These two codes close the auth page silently; every other code keeps the
                    // page open and shows a toast suggesting another login method.
                    if ("700000".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                    } else {
                        ToastUtil.showToast(LoginActivity.this, "一键登录失败请使用其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                authHelper.setAuthListener(null);
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);

        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(sdkInfo);

        // Sets the text, colours and number size of the one-click auth page; calls later in the
        // chain override earlier ones for the same property.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText("\u2f00键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogoHidden(false)
                .setNavColor(0xff1b4a3a)
                .setStatusBarColor(0xff1b4a3a)
                .setNavText("免密登录")
                .setNavTextColor(Color.WHITE)
                .setNumberColor(Color.WHITE)
                .setNumberSize(28)
                .setNumberColor(Color.BLACK)
                .create();
        authHelper.setAuthUIConfig(config);

    }

    /**
     * Results come back through this activity's onSuccess or onFailed.
     */
    private void thirdPartyLogin(ParamsInfos paramsInfos) {
        LoginManager.getInstance(this).loginWithThirdParty(paramsInfos, this);
    }


    /**
     * Starts the telephone lookup first; that lookup is asynchronous, so the spinner closes and
     * the auth page is queued to quit before the login itself runs.
     */
    public void onTokenReceived(String token) {
        fetchTelephone(token);
        dismissProgress();
        // The page is closed through a TaskExecutor task that posts back to the UI thread, so the
        // quit happens after the current token callback returns.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    /**
     * The spinner appears right after the token request is issued and stays up until the token
     * listener or onTokenReceived dismisses it.
     */
    public void startAuthPage(int timeoutMs) {
        authHelper.getLoginToken(LoginActivity.this, timeoutMs);
        showProgress("正在唤起授权页");
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses the one dialog and only replaces its message, so consecutive calls never stack
     * several spinners.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage(msg);
        // A cancelable dialog lets the user dismiss the spinner with back, but the login already
        // in progress keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void bindViews(View rootView) {
        choiceImage = (ImageView) rootView.findViewById(R.id.m_choice_iv);
        oneLoginView = rootView.findViewById(R.id.m_one_login_tv);
        // choiceView and choiceImage refer to the same checkbox view; one receives the click and
        // the other has its image swapped.
        choiceView = rootView.findViewById(R.id.m_choice_iv);
        userStatementView = rootView.findViewById(R.id.user_statement);
        privacyView = rootView.findViewById(R.id.privacy);
        mobileView = rootView.findViewById(R.id.mobile);
        wxView = rootView.findViewById(R.id.wx);
        qqView = rootView.findViewById(R.id.qq);
        // Each listener goes through a click method that runs handleClick and then reports the
        // click to GravityEngine tracking.
        oneLoginView.setOnClickListener(v -> clickOneLogin(v));
        choiceView.setOnClickListener(v -> clickChoice(v));
        userStatementView.setOnClickListener(v -> clickUserStatement(v));
        privacyView.setOnClickListener(v -> clickPrivacy(v));
        mobileView.setOnClickListener(v -> clickMobile(v));
        wxView.setOnClickListener(v -> clickWx(v));
        qqView.setOnClickListener(v -> clickQq(v));
    }

    private void clickMobile(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickChoice(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickOneLogin(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickUserStatement(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickPrivacy(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickWx(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickQq(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Finishes this screen when another part of the app posts a "login_complete" event; every
     * other refresh type is ignored here.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if(event.type.equals("login_complete")){
            finish();
        }
    }
    /**
     * Dispatches on view id. Every login route checks agreed first; if it is false, an agreement
     * dialog opens and the method returns, and the dialog's accept callback sets agreed and starts
     * the same route.
     */
    private void handleClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Despite its id, this view starts WeChat authorization through UMeng, not the carrier
            // one-click flow.
            case R.id.m_one_login_tv:
                //微信一键登录 点击登录
                if (!agreed) {
                    DialogHelper.showAgreement(LoginActivity.this, (dialog, view) -> onWeixinAgreed(dialog, view));
                    return;
                }
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            // Toggles agreed and keeps the checkbox image in step with it.
            case R.id.m_choice_iv:
                if (agreed) {
                    agreed = false;
                    choiceImage.setImageResource(R.mipmap.icon_unchoose);

                } else {
                    agreed = true;
                    choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                }
                break;
            case R.id.user_statement:
                HelpActivity.startHelp(this, "用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.privacy:
                HelpActivity.startHelp(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                break;
            // Hands off to the separate phone-login screen and closes this one; no agreement check
            // applies.
            case R.id.mobile:
                intent.setClass(this, MobileLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            // This view starts the carrier one-click flow through startOneLogin.
            case R.id.wx:
                if (!agreed) {
                    DialogHelper.showAgreement(LoginActivity.this, (dialog, view) -> onWxAgreed(dialog, view));
                    return;
                }
                startOneLogin();

                break;
            case R.id.qq:
                if (!agreed) {
                    DialogHelper.showAgreement(LoginActivity.this, (dialog, view) -> onQqAgreed(dialog, view));
                    return;
                }
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                // QQ posts "logining" right after requesting authorization, and authListener posts
                // it again on completion.
                RxBus.get().post("refresh", new RefreshEvent("logining"));

                break;

        }
    }

    /**
     * Accepting the dialog also ticks the checkbox, so later taps skip the dialog.
     */
    private void onWxAgreed(BottomDialog dialog, View view) {
        agreed = true;
        choiceImage.setImageResource(R.mipmap.icon_choice_blue);
        startOneLogin();
    }

    /**
     * Repeats the QQ case of handleClick once agreement is given.
     */
    private void onQqAgreed(BottomDialog dialog, View view) {
        agreed = true;
        choiceImage.setImageResource(R.mipmap.icon_choice_blue);
        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
        RxBus.get().post("refresh", new RefreshEvent("logining"));

    }

    /**
     * Repeats the WeChat-authorization case of handleClick once agreement is given.
     */
    private void onWeixinAgreed(BottomDialog dialog, View view) {
        agreed = true;
        choiceImage.setImageResource(R.mipmap.icon_choice_blue);
        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);

    }

    /**
     * Shows a spinner until LoginManager reports back through onSuccess or onFailed.
     */
    private void loginWithTelephone() {
        showProgress("登录中...");
        LoginManager.getInstance(this).loginByPhone(telephone, this);
    }
}
