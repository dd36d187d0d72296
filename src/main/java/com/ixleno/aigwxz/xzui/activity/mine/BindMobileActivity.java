package com.ixleno.aigwxz.xzui.activity.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.SmsCodeSender;
import com.ixleno.aigwxz.api.UserInfoApi;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.baseutils.util.PhoneUtil;
import com.ixleno.baseutils.util.ToastUtil;

/**
 * Binds a phone number to the signed-in account (opened from UserInfoActivity's phone field with
 * the stored auth type as extra "type", which it does not need): the number is confirmed with an SMS code, stored in the
 * session, sent with the profile ("1005"), and the profile screen opens again.
 */
public class BindMobileActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeText;
    private String phone;
    private String expectedCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        phoneEdit = findViewById(R.id.m_phone_et);
        codeEdit = findViewById(R.id.m_code_et);
        codeText = findViewById(R.id.m_code_tv);
        ((TextView) findViewById(R.id.m_title_tv)).setText("绑定手机号");
        findViewById(R.id.m_back_iv).setOnClickListener(v -> back());
        codeText.setOnClickListener(v -> sendCode());
        findViewById(R.id.m_sure_tv).setOnClickListener(v -> bind());
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /** UserInfoActivity closed itself when it opened this screen; leaving opens it again. */
    private void back() {
        startActivity(new Intent(this, UserInfoActivity.class));
        finish();
    }

    private void sendCode() {
        String requested = phoneEdit.getText().toString();
        phone = requested;
        expectedCode = null;
        if (!PhoneUtil.isValidPhone(phone)) {
            ToastUtil.showToast(this, "手机号格式不正确!");
            return;
        }
        new SmsCodeSender(this).sendSmsCode(new TextCallback() {
            @Override
            public void onSuccess(String data) {
                if (requested.equals(phone)) {
                    expectedCode = data;
                }
                runOnUiThread(() -> ToastUtil.showToast(BindMobileActivity.this, "验证码已发送!"));
            }

            @Override
            public void onFailed(String message) {
                runOnUiThread(() -> ToastUtil.showToast(BindMobileActivity.this, message));
            }
        }, phone);
    }

    private void bind() {
        String code = codeEdit.getText().toString();
        if (StringUtil.isEmpty(phone) || !phone.equals(phoneEdit.getText().toString())
                || StringUtil.isEmpty(code) || !code.equals(expectedCode)) {
            ToastUtil.showToast(this, "验证码不正确!");
            return;
        }
        UserSession.getInstance().telephone = phone;
        UserSession.getInstance().save();
        new UserInfoApi(this).submitUserInfo(new UserInfoApi.UserInfoCallback() {
            @Override
            public void onSuccess(String message) {
                runOnUiThread(() -> back());
            }

            @Override
            public void onFailed(String error) {
                runOnUiThread(() -> ToastUtil.showToast(BindMobileActivity.this, error));
            }
        });
    }
}
