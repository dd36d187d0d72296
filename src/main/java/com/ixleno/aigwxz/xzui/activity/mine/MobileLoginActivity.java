/*
 * Runs a login screen with three ways in: phone number plus SMS code, one-key login through
 * PhoneNumberAuthHelper, and third-party authorization through UMShareAPI for SHARE_MEDIA.WEIXIN
 * and SHARE_MEDIA.QQ. Every click goes through a small wrapper that calls handleClick, which
 * switches on the view id, and then passes the view to
 * GravityEngineAutoTrackHelper.trackViewOnClick. All paths end in LoginManager, whose
 * LoginCallback results come back to this activity and are posted onto the shared handler, which
 * then closes the screen. The agreed flag gates every login path: while it is false a confirm
 * dialog appears first, and confirming sets the flag and continues. The same handler also drives
 * the one-second countdown that locks the code button after an SMS is requested.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.TaskExecutor;
import com.ixleno.aigwxz.account.LoginManager;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.api.SmsCodeSender;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.baseutils.util.PhoneUtil;
import com.ixleno.baseutils.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MobileLoginActivity extends BaseActivity implements LoginManager.LoginCallback {

    private EditText phoneEditText;
    private EditText codeEditText;
    private TextView codeTextView;
    private ImageView choiceImage;
    private View codeView;
    private View loginView;
    private View choiceView;
    private View userStatementView;
    private View privacyView;
    private View mobileLayout;
    private View wxView;
    private View qqButton;
    /**
     * Holds the last number read from the input or returned by the one-key number lookup; both the
     * SMS request and loginWithPhone use whatever is stored here at that moment.
     */
    String phoneNumber;
    String codeInput;
    /**
     * Set only when SmsCodeSender reports success and null until then, so a typed code cannot
     * match it before a code has been sent.
     */
    String expectedCode;
    /**
     * Starts false, so the first login attempt by any route shows the confirm dialog before going
     * on.
     */
    boolean agreed = false;
    /**
     * Seconds left before the code button is usable again; set to countdownStart in initView and
     * reset to it when the countdown ends.
     */
    private int countdown;
    private final int countdownStart = 60;

    /**
     * Message codes the handler switches on; they must stay distinct, since both LoginCallback
     * results and the internal SMS and one-key steps share this one handler.
     */
    public final int FETCH_MESSAGE = 2000;
    public final int SUCCESS_MESSAGE = 0;
    public final int FAIL_MESSAGE = 1;
    String savedText;
    String pendingText;
    String spareText;
    private TokenResultListener tokenListener;
    private PhoneNumberAuthHelper authHelper;
    private ProgressDialog progressDialog;
    public final int MSG_VC_SENT = 2;
    public final int MSG_SMS_FAILED = 3;


    /**
     * Built during field initialization without a Looper argument, so it binds to the thread
     * creating the activity, the main thread, and every case below runs there. Success and failure
     * both end by finishing the activity; only the failure case shows its text.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS_MESSAGE:
                    MobileLoginActivity.this.dismissMessage();
                    finish();
                    break;
                case FAIL_MESSAGE:
                    String errorMsg = (String) msg.obj;
                    MobileLoginActivity.this.dismissMessage();
                    Toast.makeText(MobileLoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case FETCH_MESSAGE:
                    loginWithPhone();
                    break;
                case MSG_SMS_FAILED:
                    String vcToastMsg = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, vcToastMsg, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_VC_SENT:
                    ToastUtil.showToast(MobileLoginActivity.this,"验证码已发送!");
                    startCountdown();
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * Does nothing when no progress dialog has been created yet, so it can be called from the
     * token callbacks in any order.
     */
    public void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and reused, so later calls only change the message and show it
     * again.
     */
    public void showProgress(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }

    /**
     * The result arrives later through tokenListener, which dismisses the progress shown here;
     * initAuthPage passes 5000 as the timeout.
     */
    public void fetchLoginToken(int timeout) {
        this.authHelper.getLoginToken(this, timeout);
        this.showProgress("正在唤起授权页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    /**
     * setupAuthHelper must run here so authHelper and tokenListener exist before the one-key
     * layout can be clicked, and shareApi must be set before the third-party buttons use it.
     */
    @Override
    protected void initView() {
        View decorView = this.getWindow().getDecorView();
        this.bindViews(decorView);
        String sdkInfo = "YOUR_AUTH_SDK_SECRET";
        this.countdown = countdownStart;
        this.setupAuthHelper(sdkInfo);
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so UMShareAPI can finish a third-party authorization and
        // deliver it to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all callbacks and messages stops a running countdownTask and drops pending
        // success or failure messages, so no finish or text update runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Login results are posted rather than handled in place, so the dialog, toast and finish work
     * always runs on the handler's main thread whatever thread LoginManager calls back on.
     */
    @Override
    public void onFailed(String message) {
        Message msg = new Message();
        msg.what = FAIL_MESSAGE;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess() {
        Message msg = new Message();
        msg.what = SUCCESS_MESSAGE;
        handler.sendMessage(msg);
    }

    /**
     * Fetches the helper again with the application context and the same tokenListener, checks the
     * environment with argument 2, and then requests a token with a five-second timeout.
     */
    private void initAuthPage() {
        this.authHelper = PhoneNumberAuthHelper.getInstance(this.getApplicationContext(), this.tokenListener);
        this.authHelper.checkEnvAvailable(2);
        this.authHelper.keepAuthPageLandscapeFullSreen(true);
        this.fetchLoginToken(5000);
    }

    /**
     * The sent toast and the countdown start at once, before the request result is known. A
     * failure posts MSG_SMS_FAILED with a fixed text that ignores the given message; a success
     * stores the returned data as expectedCode for the login check.
     */
    private void sendSmsCode() {
        this.handler.sendEmptyMessage(MSG_VC_SENT);
        new SmsCodeSender(this).sendSmsCode(new TextCallback() {
            @Override
            public void onFailed(String message) {
                Message msg = new Message();
                msg.obj = "短信条数超出每日最大值";
                msg.what = MSG_SMS_FAILED;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String data) {
                MobileLoginActivity.this.expectedCode = data;
            }
        }, phoneNumber);
    }

    /**
     * Reached only through FETCH_MESSAGE after the one-key number lookup; this path checks no SMS
     * code.
     */
    private void loginWithPhone() {
        LoginManager.getInstance(this).loginByPhone(this.phoneNumber, this);
    }

    private void thirdPartyLogin(ParamsInfos info) {
        LoginManager.getInstance(this).loginWithThirdParty(info, this);
    }

    /**
     * codeView and codeTextView both resolve to m_code_tv, and choiceView and choiceImage both to
     * m_choice_iv, so listeners and text or icon changes act on the same widgets.
     */
    private void bindViews(View view) {
        this.phoneEditText = view.findViewById(R.id.m_phone_et);
        this.codeEditText = view.findViewById(R.id.m_code_et);
        this.codeTextView = view.findViewById(R.id.m_code_tv);
        this.choiceImage = view.findViewById(R.id.m_choice_iv);
        this.codeView = view.findViewById(R.id.m_code_tv);
        this.loginView = view.findViewById(R.id.m_login_tv);
        this.choiceView = view.findViewById(R.id.m_choice_iv);
        this.userStatementView = view.findViewById(R.id.user_statement);
        this.privacyView = view.findViewById(R.id.privacy);
        this.mobileLayout = view.findViewById(R.id.m_mobile_ll);
        this.wxView = view.findViewById(R.id.wx);
        this.qqButton = view.findViewById(R.id.qq);
        // Each listener goes through a wrapper that runs handleClick and then the click tracking.
        this.codeView.setOnClickListener(v -> onCodeClick(v));
        this.loginView.setOnClickListener(v -> onLoginButtonClick(v));
        this.choiceView.setOnClickListener(v -> onChoiceClick(v));
        this.userStatementView.setOnClickListener(v -> onUserStatementClick(v));
        this.privacyView.setOnClickListener(v -> onPrivacyClick(v));
        this.mobileLayout.setOnClickListener(v -> onMobileLayoutClick(v));
        this.wxView.setOnClickListener(v -> onWxClick(v));
        this.qqButton.setOnClickListener(v -> onQqClick(v));
    }

    /**
     * Confirm action for the one-key path: marks the terms accepted, updates the tick icon and
     * opens the auth page.
     */
    private void agreeAndInitAuth(BottomDialog dialog, View view) {
        this.agreed = true;
        this.choiceImage.setImageResource(R.mipmap.icon_choice_blue);
        this.initAuthPage();
    }

    /**
     * Locks the button, shows the full count and schedules countdownTask one second later; the
     * task then reschedules itself each second.
     */
    private void startCountdown() {
        this.codeTextView.setClickable(false);
        this.codeTextView.setText("获取验证码(" + String.valueOf(countdown) + "s)");
        this.codeTextView.setTextColor(this.getResources().getColor(R.color.third_color));
        this.handler.postDelayed(this.countdownTask, 1000L);
    }

    /**
     * Starts the number lookup, closes the progress dialog, then quits the auth page by hopping to
     * TaskExecutor and straight back to the UI thread through runOnUiThread.
     */
    public void onOneKeyTokenReceived(String token) {
        this.requestPhoneNumber(token);
        this.dismissProgress();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MobileLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MobileLoginActivity.this.authHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    /**
     * Sends the token as JSON {"accessToken": token} with request id "1092". On success the
     * "telephone" field becomes phoneNumber and FETCH_MESSAGE starts the phone login; if the field
     * is missing the JSONException is only printed, so no login runs and no toast appears.
     */
    private void requestPhoneNumber(String accessToken) {
        HashMap<String, String> param = new HashMap<>();
        param.put("accessToken", accessToken);
        ApiRequester.requestJsonDefault(this, "1092", new Gson().toJson(param), new TextCallback() {
            @Override
            public void onFailed(String message) {
                ToastUtil.showToast(MobileLoginActivity.this, message);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    phoneNumber = json.getString("telephone");
                    MobileLoginActivity.this.handler.sendEmptyMessage(FETCH_MESSAGE);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });
    }

    /**
     * Assigned in initView and used by the SHARE_MEDIA.WEIXIN and SHARE_MEDIA.QQ branches of
     * handleClick.
     */
    UMShareAPI shareApi;
    private void onWxClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onUserStatementClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Single dispatcher for all buttons, keyed on the view id; each case validates its input and
     * then starts the matching login path.
     */
    private void handleClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_code_tv:
                // For the number returned by PhoneUtil.getTestPhone no SMS is sent, so neither the
                // sent toast nor the countdown appears for it.
                this.phoneNumber = this.phoneEditText.getText().toString();
                if (StringUtil.isEmpty(this.phoneNumber)) {
                    ToastUtil.showToast(this, "请输入手机号!");
                } else if (!PhoneUtil.isValidPhone(this.phoneNumber)) {
                    ToastUtil.showToast(this, "手机号格式不正确!");
                } else if (!this.phoneNumber.equals(PhoneUtil.getTestPhone())) {
                    // The test number logs in with a fixed code, so no SMS is sent for it
                    this.sendSmsCode();
                }
                break;
            case R.id.m_login_tv:
                // Checks run in this order: empty number, number format, empty code, agreement,
                // then code match. For example, a valid number and a typed code with agreed false
                // open the dialog, and confirming runs onAgreeConfirmedLogin, which repeats the
                // code match.
                this.codeInput = this.codeEditText.getText().toString();
                this.phoneNumber = this.phoneEditText.getText().toString();
                if (TextUtils.isEmpty(this.phoneNumber)) {
                    ToastUtil.showToast(this, "请输入手机号!");
                } else if (!PhoneUtil.isValidPhone(this.phoneNumber)) {
                    ToastUtil.showToast(this, "手机号格式不正确!");
                } else if (TextUtils.isEmpty(this.codeInput)) {
                    ToastUtil.showToast(this, "请输入验证码!");
                } else if (!this.agreed) {
                    DialogHelper.showConfirm(this, (dialog, v) -> onAgreeConfirmedLogin(dialog, v));
                } else {
                    // The test number must match PhoneUtil.getTestCode; any other number must
                    // match expectedCode, which a non-empty input never equals while it is still
                    // null.
                    if (this.phoneNumber.equals(PhoneUtil.getTestPhone())) {
                        if (!this.codeInput.equals(PhoneUtil.getTestCode())) {
                            ToastUtil.showToast(this, "验证码错误!");
                            return;
                        }
                    } else if (!this.codeInput.equals(this.expectedCode)) {
                        ToastUtil.showToast(this, "验证码不正确!");
                        return;
                    }
                    // The outcome returns through onSuccess or onFailed, which post to the handler
                    // that ends this screen.
                    this.showLoading("登录中...");
                    LoginManager.getInstance(this).loginByPhone(this.phoneNumber, this);
                }
                break;
            // Toggles agreement and keeps the tick icon in step with the flag.
            case R.id.m_choice_iv:
                if (this.agreed) {
                    this.agreed = false;
                    this.choiceImage.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    this.agreed = true;
                    this.choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                }
                break;
            case R.id.user_statement:
                HelpActivity.startHelp(this, "用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.privacy:
                HelpActivity.startHelp(this, getString(R.string.app_name)+"隐私政策", Utils.getPricacyUrl());
                break;
            // One-key login; when not yet agreed, agreeAndInitAuth runs after the dialog is
            // confirmed.
            case R.id.m_mobile_ll:
                if (!this.agreed) {
                    DialogHelper.showConfirm(this, (dialog, v) -> agreeAndInitAuth(dialog, v));
                } else {
                    this.initAuthPage();
                }
                break;
            // WeChat authorization; the login indicator event is posted only later, in
            // authListener.onComplete.
            case R.id.wx:
                if (!this.agreed) {
                    DialogHelper.showConfirm(this, new BottomDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(BottomDialog dialog, View view) {
                            agreed = true;
                            choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        }
                    });
                } else {
                    shareApi.getPlatformInfo(this,SHARE_MEDIA.WEIXIN,authListener);
                }
                break;
            // QQ authorization posts the login indicator event as soon as the request starts,
            // unlike the WeChat branch.
            case R.id.qq:
                if (!this.agreed) {
                    DialogHelper.showConfirm(this, new BottomDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(BottomDialog dialog, View view) {
                            agreed = true;
                            choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                            RxBus.get().post("refresh",new RefreshEvent("logining"));
                        }
                    });
                } else {
                    shareApi.getPlatformInfo(this,SHARE_MEDIA.QQ,authListener);
                    RxBus.get().post("refresh",new RefreshEvent("logining"));
                }
                break;
        }
    }

    /**
     * The listener is built before PhoneNumberAuthHelper.getInstance because the helper is created
     * with it; both are kept in fields for initAuthPage.
     */
    private void setupAuthHelper(String sdkInfo) {
        this.tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String data) {
                MobileLoginActivity.this.authHelper.hideLoginLoading();
                MobileLoginActivity.this.dismissProgress();
                try {
                    TokenRet result = TokenRet.fromJson(data);
                    if ("700000".equals(result.getCode())) {
                        MobileLoginActivity.this.authHelper.quitLoginPage();
                    } else if ("700001".equals(result.getCode())) {
                        MobileLoginActivity.this.authHelper.quitLoginPage();
                    } else {
                        ToastUtil.showToast(MobileLoginActivity.this, "一键登录失败请使用其他登录方式");
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                MobileLoginActivity.this.authHelper.setAuthListener(null);
            }

            @Override
            public void onTokenSuccess(String data) {
                MobileLoginActivity.this.dismissProgress();
                try {
                    TokenRet result = TokenRet.fromJson(data);
                    if ("600001".equals(result.getCode())) {
                        // Nothing to do for this result code
                    }
                    if ("600000".equals(result.getCode())) {
                        MobileLoginActivity.this.onOneKeyTokenReceived(result.getToken());
                        MobileLoginActivity.this.authHelper.setAuthListener(null);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        };

        this.authHelper = PhoneNumberAuthHelper.getInstance(this, this.tokenListener);
        this.authHelper.getReporter().setLoggerEnable(true);
        this.authHelper.setAuthSDKInfo(sdkInfo);
        // Sets the look of the auth page: button text and color, navigation bar color and text,
        // status bar color and phone number size and color.
        this.authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setLogBtnText("\u2f00键登录").setLogBtnTextColor(Color.WHITE).setLogoHidden(false).setNavColor(0xff1b4a3a).setStatusBarColor(0xff1b4a3a).setNavText("免密登录").setNavTextColor(Color.WHITE).setNumberColor(Color.WHITE).setNumberSize(28).setNumberColor(Color.BLACK).create());
    }


    private void onCodeClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMobileLayoutClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Confirm action for the phone login path; it repeats the code check because the dialog was
     * shown before that check ran, and relies on phoneNumber and codeInput already read by the
     * login branch.
     */
    private void onAgreeConfirmedLogin(BottomDialog dialog, View v) {
        this.agreed = true;
        this.choiceImage.setImageResource(R.mipmap.icon_choice_blue);
        if (this.phoneNumber.equals(PhoneUtil.getTestPhone())) {
            if (!this.codeInput.equals(PhoneUtil.getTestCode())) {
                ToastUtil.showToast(this, "验证码错误!");
                return;
            }
        } else if (!this.codeInput.equals(this.expectedCode)) {
            ToastUtil.showToast(this, "验证码不正确!");
            return;
        }
        this.showLoading("登录中...");
        LoginManager.getInstance(this).loginByPhone(this.phoneNumber, this);
    }

    private void onChoiceClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onQqClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPrivacyClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With countdown at 60, the first run shows 59 and each later run one less; the run that takes
     * it to -1 resets it to 60, restores the plain label and makes the button clickable again.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            MobileLoginActivity.this.countdown--;
            if (MobileLoginActivity.this.countdown >= 0) {
                MobileLoginActivity.this.codeTextView.setText("获取验证码(" + String.valueOf(MobileLoginActivity.this.countdown) + "s)");
                MobileLoginActivity.this.codeTextView.setTextColor(MobileLoginActivity.this.getResources().getColor(R.color.third_color));
                MobileLoginActivity.this.handler.postDelayed(this, 1000L);
            } else {
                MobileLoginActivity.this.codeTextView.setText("获取验证码");
                MobileLoginActivity.this.countdown = countdownStart;
                MobileLoginActivity.this.codeTextView.setClickable(true);
                MobileLoginActivity.this.codeTextView.setTextColor(MobileLoginActivity.this.getResources().getColor(R.color.red));
            }
        }
    };

    private void onLoginButtonClick(View view) {
        this.handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Receives third-party results from UMShareAPI and turns a completed authorization into a
     * ParamsInfos for thirdPartyLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            boolean isWeixin = share_media.getName().contains("wx");
            if(isWeixin){
                RxBus.get().post("refresh",new RefreshEvent("logining"));
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = map.get("name");
                // The WeChat password is the unionid with a fixed suffix, while the QQ branch uses
                // uid; if unionid is absent, String concatenation gives "null" followed by the
                // suffix.
                paramsInfos.authpassword = map.get("unionid") + "migao";
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                // Gender equal to "男" maps to "m" and anything else to "f"; a map without a gender
                // key throws a NullPointerException here.
                paramsInfos.sex = !map.get("gender").equals("男")?"f":"m";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                thirdPartyLogin(paramsInfos);
            } else if (share_media.getName().equals("qq")) {
                RxBus.get().post("refresh",new RefreshEvent("logining"));
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "qq";
                paramsInfos.authname = map.get("name");
                paramsInfos.authpassword = map.get("uid");
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                paramsInfos.sex = !map.get("gender").equals("男")?"f":"m";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                thirdPartyLogin(paramsInfos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Hides the login indicator for every error; a toast only appears when the message
            // reports the app as not installed, and other errors pass silently.
            RxBus.get().post("refresh",new RefreshEvent("hide_logining"));
            if (throwable.getMessage().contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtil.showToast(MobileLoginActivity.this,"请先安装微信！");
                }else if(share_media.getName().equals("qq")){
                    ToastUtil.showToast(MobileLoginActivity.this,"请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Cancelling only hides the login indicator; the screen stays open for another
            // attempt.
            RxBus.get().post("refresh",new RefreshEvent("hide_logining"));
        }
    };




}
