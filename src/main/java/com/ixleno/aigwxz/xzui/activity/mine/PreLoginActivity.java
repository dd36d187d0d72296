/*
 * Presents a login choice screen: third-party sign-in through UMShareAPI's WEIXIN platform, a
 * route to LoginActivity, links to the terms and privacy pages, and an agreement checkbox that
 * gates the third-party path. When the platform returns profile data, authListener maps it into
 * ParamsInfos and hands it to LoginManager. LoginManager reports back through onSuccess or
 * onFailed. Both results pass through resultHandler, which shows any failure text and closes the
 * screen. initView must run before any click arrives, because it sets shareApi and
 * choiceImageView, which onClick and the dialog callback use.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.account.LoginManager;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.baseutils.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginCallback {
    UMShareAPI shareApi;
    ImageView choiceImageView;
    /**
     * Records whether the user accepted the terms. The checkbox toggles it and confirming the
     * agreement dialog sets it; each new instance starts unchecked.
     */
    boolean agreementChecked = false;

    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                String message = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this,"登录失败，请稍候重试:"+message,Toast.LENGTH_SHORT).show();
            }
            // Reached for every message code, so both success and failure end the activity here.
            finish();
        }
    };

    /**
     * Passing this activity as the callback routes LoginManager's result to onSuccess or onFailed
     * below.
     */
    private void loginWithParams(ParamsInfos infos) {
        LoginManager.getInstance(this).loginWithThirdParty(infos,this);
    }

    /**
     * Any exception from startActivity is caught and only printed, so a caller never fails when
     * opening this screen.
     */
    public static void start(Activity activity) {
        try {
            Intent intent = new Intent(activity, PreLoginActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prelogin;
    }

    @Override
    protected void initView() {
        findViewById(R.id.exitBtn).setOnClickListener(this);
        findViewById(R.id.sign_weixin_btn).setOnClickListener(this);
        findViewById(R.id.sign_other_btn).setOnClickListener(this);
        findViewById(R.id.user_statement).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        choiceImageView = findViewById(R.id.m_choice_iv);
        choiceImageView.setOnClickListener(this);
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exitBtn:
                // Leaving without logging in still posts a "userinfo" event on the "refresh" tag,
                // so subscribers can update their user state.
                RxBus.get().post("refresh",new RefreshEvent("userinfo"));
                finish();
                // Applies the close animation to the departing screen and no animation (0) to the
                // screen it reveals.
                overridePendingTransition(R.anim.exportclose, 0);
                break;
            case R.id.sign_weixin_btn:
                // Without accepted terms the request waits for the agreement dialog. Confirming
                // the dialog ticks the checkbox and then starts the authorization.
                if (!agreementChecked){
                    DialogHelper.showAgreementDialog(this, new BottomDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(BottomDialog dialog,View confirmButton) {
                            agreementChecked = true;
                            choiceImageView.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            finish();
                        }
                    });
                }else {
                    // The loading indicator is shown only on this path. onError, onCancel and
                    // onDestroy dismiss it.
                    shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    showLoading("登录中...");
                }
                break;
            case R.id.sign_other_btn:
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.user_statement:
                HelpActivity.startHelp(this, "用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.m_choice_iv:
                // Each tap flips the flag and swaps the icon, keeping the image in step with
                // agreementChecked.
                if (!agreementChecked){
                    agreementChecked = true;
                    choiceImageView.setImageResource(R.mipmap.icon_choice_blue);
                }else {
                    agreementChecked = false;
                    choiceImageView.setImageResource(R.mipmap.icon_unchoose);
                }
                break;
            case R.id.privacy:
                HelpActivity.startHelp(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                break;
        }
        // Runs after the switch for every click, including ids no case matches.
        GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading indicator still showing when the activity is destroyed.
        dismissMessage();
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only a platform whose name contains "wx" is handled. For any other platform the
            // result is ignored.
            if (share_media.getName().contains("wx")) {
                // Announces that a login is in progress before the request starts.
                RxBus.get().post("refresh",new RefreshEvent("logining"));
                ParamsInfos infos = new ParamsInfos();
                infos.authtype = "weixin";
                infos.authname = map.get("name");
                // The password is the unionid with a fixed suffix, so the same account always
                // yields the same value.
                infos.authpassword = map.get("unionid")+"migao";
                infos.authunionid = map.get("unionid");
                infos.name = map.get("name");
                // Any gender value other than exactly "男" maps to "f".
                infos.sex = map.get("gender").equals("男")?"m":"f";
                infos.qq = "";
                infos.telephone = "";
                infos.weixin = "";
                infos.email = "";
                infos.photo = map.get("iconurl");
                loginWithParams(infos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the not-installed error gets a specific toast; every error closes the screen.
            if (throwable.getMessage().contains("没有安装应用")){
                ToastUtil.showToast(PreLoginActivity.this,"请先安装微信！");
            }
            dismissMessage();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissMessage();
            finish();
        }
    };

    @Override
    public void onFailed(String log) {
        // Code 1 and the log text tell the handler to show the failure toast before finishing.
        Message message = new Message();
        message.what = 1;
        message.obj = log;
        resultHandler.sendMessage(message);
        finish();
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        // Code 0 makes the handler finish without a toast; a further finish is also scheduled 2000
        // ms later.
        message.what = 0;
        resultHandler.sendMessage(message);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
