/*
 * Two-button dialog whose message names one or two agreements depending on the subscription flag,
 * and which forwards a confirm to an optional listener.
 */
package com.ixleno.aigwxz.xzui.dialog;

import android.content.Context;

import com.ixleno.aigwxz.ui.dialog.TwoButtonDialog;

/**
 * Asks to accept the membership agreements before paying: the service agreement, and for a
 * subscription product (flag "1") the renewal agreement too. 同意 closes it and calls the listener.
 */
public class AgreementDialog extends TwoButtonDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public AgreementDialog(Context context) {
        super(context, "温馨提示", "", "同意", "不同意", null);
        // Replaces the empty message passed to the parent with the service-agreement-only text.
        setSubscribeFlag(null);
    }

    public void setSubscribeFlag(String subscribeFlag) {
        setMessage("1".equals(subscribeFlag)
                ? "请阅读并同意《会员服务协议》《续费协议》"
                : "请阅读并同意《会员服务协议》");
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void onConfirmed() {
        // With no listener set, confirming does nothing beyond what the parent does.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}
