/*
 * Consent dialog for the privacy and user agreements that cannot be cancelled. onCreate sizes the
 * window, puts the app name in the title and builds the body text with two tappable, colored
 * ranges that open HelpActivity on the matching agreement page. Tapping agree or disagree posts a
 * RefreshEvent on the RxBus "refresh" tag, carrying "agree_xieyi" or "refuse_xieyi", and then
 * dismisses. The outcome therefore reaches bus subscribers rather than the caller.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.mine.HelpActivity;
import com.ixleno.baseutils.widget.GradientView;

/**
 * 隐私协议
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {
    GradientView agreeView;
    TextView disagreeText;
    Context context;
    TextView contentText;
    TextView titleText;
    /**
     * Casts the dialog's context to Activity, so the dialog must be built from an Activity context
     * or a tap on this link throws ClassCastException.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            HelpActivity.startHelp((Activity) context, "隐私协议", Utils.getPricacyUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
        }
    };

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        // Back presses and outside touches cannot close the dialog, which leaves the agree and
        // disagree buttons as the only way out.
        setCancelable(false);
    }

    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            HelpActivity.startHelp((Activity) context, "用户协议", Utils.getUserStatementUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.agreement) {
            RxBus.get().post("refresh", new RefreshEvent("agree_xieyi"));
            dismiss();
        } else if (id == R.id.disagreement) {
            RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
            dismiss();
        }
        // Tracking runs for every click, including ids that match neither branch.
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_privacy);
        Window window = getWindow();
        if (window != null) {
            // Full width, content height, centered.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
        this.titleText = (TextView) findViewById(R.id.m_title_tv);
        this.contentText = (TextView) findViewById(R.id.content);
        this.agreeView = (GradientView) findViewById(R.id.agreement);
        this.disagreeText = (TextView) findViewById(R.id.disagreement);
        this.titleText.setText("欢迎使用" + context.getString(R.string.app_name));
        SpannableStringBuilder builder = new SpannableStringBuilder("感谢您选择并信赖我们的产品！为保障您的隐私与个人信息安全，我们将始终采用互联网行业通用的技术手段及数据安全防护措施。关于具体的保护细则，您可通过查阅完整的《用户协议》和《隐私协议》进行深入了解。若您认可上述内容，请点击 “同意并继续”，开启我们的服务体验。");
        ForegroundColorSpan spanColor = new ForegroundColorSpan(Color.parseColor("#1B4A3A"));
        ForegroundColorSpan spanColor2 = new ForegroundColorSpan(Color.parseColor("#1B4A3A"));
        // The offsets are fixed character positions in the literal above, six characters per link
        // (77 to 83 and 84 to 90), so any change to the text must move them too. An end past the
        // text length makes setSpan throw.
        builder.setSpan(this.userAgreementSpan, 77, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(this.privacySpan, 84, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets its own color span instance because one span object can be attached to a
        // Spannable only once; setting it again just moves it.
        builder.setSpan(spanColor, 77, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(spanColor2, 84, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpans, so the
        // links would not open.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentText.setText(builder);
        this.agreeView.setOnClickListener(this);
        this.disagreeText.setOnClickListener(this);
    }
}
