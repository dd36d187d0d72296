/*
 * A two-button dialog on the shared dialog_statement layout whose texts are fixed at construction,
 * except the message. Each button click runs in one order: dismiss, the optional ConfirmListener,
 * the subclass hook, then click tracking. This lets a subclass with no listener react through
 * onConfirmed and onCancelled.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

/**
 * A title, a message and two buttons; either button closes the dialog, then tells the listener
 * which one was chosen.
 */
public class TwoButtonDialog extends Dialog {
    private final TextView messageView;

    public interface ConfirmListener {
        void onConfirm();

        /**
         * Has an empty default, so callers that only care about confirming implement a single
         * method.
         */
        default void onCancel() {
        }
    }

    public TwoButtonDialog(Context context, String title, CharSequence message, String confirmText,
                           String cancelText, ConfirmListener listener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_statement);
        ((TextView) findViewById(R.id.m_title_tv)).setText(title);
        messageView = findViewById(R.id.content);
        messageView.setText(message);
        TextView confirm = findViewById(R.id.agreement);
        TextView cancel = findViewById(R.id.disagreement);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        // Back presses and outside taps close the dialog without passing through either handler,
        // so neither the listener nor the hooks hear of them.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            onConfirmed();
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
            onCancelled();
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** The confirm button was chosen; subclasses that take their listener later act here. */
    protected void onConfirmed() {
    }

    /** The cancel button was chosen. */
    protected void onCancelled() {
    }
}
