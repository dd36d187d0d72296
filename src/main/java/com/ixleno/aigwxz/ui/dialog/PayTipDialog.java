/*
 * A TwoButtonDialog with no listener, so only its onConfirmed and onCancelled hooks run after a
 * button closes it. The hooks forward to a BooleanCallback set after construction, and nothing is
 * called if none was set.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.callback.BooleanCallback;

/**
 * Asks to accept the membership agreement before buying with a coupon. 同意 closes it and calls
 * the callback's onReset(); 不同意 calls onToggle(false).
 */
public class PayTipDialog extends TwoButtonDialog {
    private BooleanCallback callback;

    public PayTipDialog(Context context) {
        super(context, "温馨提示", "请阅读并同意《会员服务协议》", "同意", "不同意", null);
    }

    public void setCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onConfirmed() {
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onToggle(false);
        }
    }
}
