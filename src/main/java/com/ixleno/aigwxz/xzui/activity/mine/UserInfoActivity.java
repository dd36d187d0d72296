/*
 * Profile screen that fills a nickname field, a phone field and WeChat text from UserSession, and
 * offers save, bind-phone and logout actions. Save checks both fields, writes them into
 * UserSession and persists it before calling the submit API. Both API outcomes post code 1000, and
 * handleMessage takes no action on it. Logout sends a request without waiting and clears the
 * session at once through clearUserData, which also broadcasts a refresh and closes the screen.
 * When no phone is stored, the phone field shows placeholder text and acts as a button that opens
 * BindMobileActivity.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.CommonSdk;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.api.UserInfoApi;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView rightTextView;
    private EditText usernameEdit;
    private EditText phoneEdit;
    private TextView wxView;

    private View backView;
    private View rightView;
    private View phoneView;
    private View saveView;

    /**
     * Bound to the looper of the thread that builds the activity. It returns early once the
     * activity is finishing, and case 1000 does nothing beyond breaking.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) {
                return false;
            }

            switch (msg.what) {
                case 1000:
                    break;
            }

            return false;
        }
    });

    /**
     * rightTextView and rightView hold the same view, as do phoneEdit and phoneView. The click
     * listeners are set on rightView and phoneView.
     */
    private void bindViews(View parentView) {
        rootLayout = parentView.findViewById(R.id.m_root_ll);
        titleView = parentView.findViewById(R.id.m_title_tv);
        rightTextView = parentView.findViewById(R.id.m_right_tv);
        usernameEdit = parentView.findViewById(R.id.m_username_et);
        phoneEdit = parentView.findViewById(R.id.m_phone_et);
        wxView = parentView.findViewById(R.id.m_wx_tv);
        backView = parentView.findViewById(R.id.m_back_iv);
        rightView = parentView.findViewById(R.id.m_right_tv);
        phoneView = parentView.findViewById(R.id.m_phone_et);
        saveView = parentView.findViewById(R.id.m_save_tv);

        backView.setOnClickListener(view -> onBackClick(view));
        rightView.setOnClickListener(view -> onRightClick(view));
        phoneView.setOnClickListener(view -> onPhoneClick(view));
        saveView.setOnClickListener(view -> onSaveClick(view));
    }

    private void onPhoneClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike clearLocalData in UnregisterActivity, this deletes no files, also blanks inviteCode,
     * and leaves authUnionId untouched. save() runs before the VIP settings are reset.
     */
    private void clearUserData() {
        UserSession.getInstance().nickname = "";
        UserSession.getInstance().userId = "";
        UserSession.getInstance().loginStatus = 2;
        UserSession.getInstance().avatarUrl = "";
        UserSession.getInstance().telephone = "";
        UserSession.getInstance().weixin = "";
        UserSession.getInstance().nickname = "";
        UserSession.getInstance().balance = 0;
        UserSession.getInstance().authName = "";
        UserSession.getInstance().authPassword = "";
        UserSession.getInstance().token = "";
        UserSession.getInstance().sessionId = "";
        UserSession.getInstance().email = "";
        UserSession.getInstance().vipInfo = "";
        UserSession.getInstance().authPassword = "";
        UserSession.getInstance();
        UserSession.cachedUserId = "";
        UserSession.getInstance();
        UserSession.cachedToken = "";
        UserSession.getInstance().inviteCode = "";
        UserSession.getInstance().records = new ArrayList<>();
        UserSession.getInstance().vipInfo = "";
        UserSession.getInstance().save();
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        try {
            CommonSdk.getInstance().getSession().setUserid("");
            CommonSdk.getInstance().getSession().setSid("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //通知刷新用户信息
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    private void onBackClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends command "1166" with an empty body. Both callbacks are empty, and the caller clears the
     * session right after without waiting for a reply.
     */
    private void requestLogout() {
        String cmd = "1166";
        String json = "";
        ApiRequester.request(this, cmd, json, new TextCallback() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void onRightClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Filled by the save branch of handleClick just before submitUserInfo reads them.
     */
    String username;
    String phone;

    /**
     * The session is changed and saved before the server call, so the local values stay changed
     * even if the call fails. The API call is given no field values here.
     */
    private void submitUserInfo() {
        UserSession.getInstance().nickname = username;
        UserSession.getInstance().telephone = phone;
        UserSession.getInstance().weixin = wxView.getText().toString();

        UserSession.getInstance().save();
        new UserInfoApi(this).submitUserInfo(new UserInfoApi.UserInfoCallback() {
            @Override
            public void onSuccess(String data) {
                Message message = new Message();
                message.what = 1000;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(String msg) {
                Message message = new Message();
                message.what = 1000;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    private void onSaveClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                this.finish();
                break;

            // Logout fires the request and then clears local data at once; clearUserData also
            // finishes the activity.
            case R.id.m_right_tv:
                requestLogout();
                clearUserData();

                break;

            case R.id.m_phone_et: {
                // Defaults to "weixin" when no auth type is stored. It is passed on as the "type"
                // extra.
                String authType = (String) SPUtils.get("authtype", "weixin");
                Intent intent = new Intent();
                intent.setClass(this, BindMobileActivity.class);
                intent.putExtra("type", authType);
                startActivity(intent);
                // This screen closes once the bind screen opens, so leaving the bind screen does
                // not return here.
                finish();
            }
            break;

            // Phone is checked before username. For example, with no phone stored the field holds
            // the placeholder set in initView. It becomes "", the "请输入手机号" toast is shown, and
            // nothing is submitted.
            case R.id.m_save_tv: {
                phone = phoneEdit.getText().toString();
                username = usernameEdit.getText().toString();
                if (phone.equals("绑定手机号")) {
                    phone = "";
                }
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showToast(this,"请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(username)) {
                    ToastUtil.showToast(this,"请输入用户名");
                    return;
                }

                submitUserInfo();
            }
            break;

            default:
                break;
        }
    }

    /**
     * A null nickname or weixin is shown as an empty string. With no stored phone, the field gets
     * the placeholder and is made unfocusable but clickable, so a tap opens the bind screen
     * instead of editing. A stored number stays editable.
     */
    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("用户资料");
        rightTextView.setText("退出");
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        usernameEdit.setText(UserSession.getInstance().nickname == null ? "" : UserSession.getInstance().nickname);
        String mobile = UserSession.getInstance().telephone;
        if (StringUtil.isEmpty(mobile)) {
            phoneEdit.setText("绑定手机号");
            phoneEdit.setFocusable(false);
            phoneEdit.setClickable(true);
        } else {
            phoneEdit.setText(UserSession.getInstance().telephone);
        }
        wxView.setText(UserSession.getInstance().weixin == null ? "" : UserSession.getInstance().weixin);
    }
}
