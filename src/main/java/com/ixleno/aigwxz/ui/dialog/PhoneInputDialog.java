/*
 * Collects a phone number and passes it to a listener only after it is non-blank and passes
 * PhoneUtil's format check. If either check fails, a toast is shown and the dialog stays open. The
 * close button dismisses without calling the listener. Both buttons report the click to the
 * tracking helper after it has been handled.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.util.PhoneUtil;
import com.ixleno.baseutils.util.ToastUtil;

/**
 * 电话输入器
 */
public class PhoneInputDialog extends Dialog {

    private View closeView;
    private View confirmView;
    private EditText phoneEditText;
    OnPhoneInputListener listener;
    Context context;
    String phone;

    public interface OnPhoneInputListener {
        void onPhoneSubmitted(String phone);
    }

    public PhoneInputDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnPhoneInputListener listener) {
        // Must be set before a valid number is confirmed, because the listener is called without a
        // null check.
        this.listener = listener;
    }

    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.m_close_iv) {
            dismiss();

        } else if (id == R.id.m_sure_tv) {
            // Kept as typed; trimming is used only for the blank check, so the untrimmed text is
            // validated and delivered.
            phone = phoneEditText.getText().toString();
            if (StringUtil.isEmptyTrim(phone.trim())) {
                ToastUtil.showToast(context, "请输入您的联系电话!");
                return;
            }

            // Example: input that trims to empty stops at the first toast, and a non-blank but
            // malformed number stops here; only input passing both reaches the listener and
            // dismiss.
            if(!PhoneUtil.isValidPhone(phone)){
                ToastUtil.showToast(context, "手机号格式不正确!");
                return;
            }
            // 传递手机号给回调方法
            listener.onPhoneSubmitted(phone);

            dismiss();
        }
    }

    private void onCloseClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定视图
     *
     * @param decorView 视图
     */
    private void bindViews(View decorView) {
        phoneEditText = decorView.findViewById(R.id.m_telephone_et);
        closeView = decorView.findViewById(R.id.m_close_iv);
        confirmView = decorView.findViewById(R.id.m_sure_tv);

        closeView.setOnClickListener(v -> {
            onCloseClick(v);
        });
        confirmView.setOnClickListener(v -> {
            onConfirmClick(v);

        });
    }

    private void onConfirmClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound straight after the layout is set, so the button listeners exist once the
        // dialog first appears.
        setContentView(R.layout.dialog_mobile);
        bindViews(getWindow().getDecorView());
    }
}
