/*
 * A single-button notice built on the dialog_statement layout with its second button hidden. The
 * constructor caches the title, message and button views and makes the button close the dialog;
 * setButton restyles the button and can replace that tap behaviour.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

/**
 * A title, a message and one button. The button runs the listener it was given, or closes the
 * dialog when there is none.
 */
public class MessageDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView button;

    public MessageDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_statement);
        titleView = findViewById(R.id.m_title_tv);
        messageView = findViewById(R.id.content);
        button = findViewById(R.id.agreement);
        // The shared layout has two buttons; hiding the second leaves only the agreement button.
        findViewById(R.id.disagreement).setVisibility(View.GONE);
        button.setOnClickListener(v -> {
            dismiss();
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** The button's text, background drawable and text colour (0 keeps the layout's), and its tap. */
    public void setButton(String text, int backgroundRes, int textColorRes, View.OnClickListener listener) {
        button.setText(text);
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
        if (textColorRes != 0) {
            button.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        }
        // A listener replaces the default one completely, so the dialog then stays open on a tap
        // unless the listener dismisses it, and the click is no longer tracked here.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setPositiveButton(String text, int backgroundRes, int textColorRes, View.OnClickListener listener) {
        setButton(text, backgroundRes, textColorRes, listener);
    }
}
