/*
 * Displays the commission rules in a dialog, built from a fixed Chinese passage plus a rate read
 * from RemoteConfig. onCreate inflates the layout and wires the close and confirm views through
 * initViews. It then styles the passage with alternating bold and colored spans before placing it
 * in the tip TextView. Both buttons lead to onButtonClick, which dismisses for either id, and each
 * click is then reported to the Gravity tracker.
 */
package com.ixleno.aigwxz.ui.dialog;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.utils.Utils;

public class EarnRuleDialog extends Dialog {


    Context context;
    private TextView tipText, sureText;
    private View closeView, sureView;

    public EarnRuleDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onButtonClick(View view) {
        int viewId = view.getId();
        // sureText and sureView are both looked up from m_sure_tv, so they are the same view.
        if (viewId == R.id.m_close_iv || viewId == R.id.m_sure_tv) {
            dismiss();
        }
    }

    private void onCloseClick(View v) {
        onButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSureClick(View v) {
        onButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void initViews(View view) {
        tipText = view.findViewById(R.id.m_tip_tv);
        sureText = view.findViewById(R.id.m_sure_tv);
        closeView = view.findViewById(R.id.m_close_iv);
        sureView = view.findViewById(R.id.m_sure_tv);
        closeView.setOnClickListener(v -> onCloseClick(v));
        sureView.setOnClickListener(v -> onSureClick(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_earn);
        // The decor view is searched only after setContentView, so the layout's ids can be found
        // in it.
        initViews(getWindow().getDecorView());
        String proxy_reward = RemoteConfig.getInstance().getProxyReward();
        // The proxy reward string must contain at least two ';'-separated fields, since split[1]
        // is read. That second field is passed with "100" and scale 0 to Utils.multiply, and the
        // result fills the commission_rate format.
        String[] split = proxy_reward.split(";");
        String text = "1、如何提现?\n可在“用户中心->智能客服”联系客服提现。\n\n2、为什么我邀请的人充值后，我没有佣金？\n(1)被邀请人需要是没有使用过本产品的新用户。\n(2)被邀请人已经被其他用户邀请过了，不是你邀请的新用户。\n(3)需要通过本页面进行转发或生成专属海报推广才有效\n\n3.怎样才能赚更多的佣金？\n尽早邀请新用户锁定下级（即我的下下级），后续下下级用户所有消费都有" + String.format(context.getString(R.string.commission_rate), Utils.multiply(split[1], "100", 0)) + "的佣金。\n";

        int sTemp = 0;
        int eTemp = 0;

        // 定义 SpannableStringBuilder 对象
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Offsets are character positions in text, and the six spans tile it without gaps. Bold
        // covers 0–7, 28–51 and 132–147, and second_color covers the ranges between. Editing the
        // fixed wording before an offset means recounting every later offset.
        sTemp = 0;
        eTemp = 7;
        // 添加样式 字形
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                sTemp,
                eTemp,
                SPAN_EXCLUSIVE_EXCLUSIVE);

        sTemp = 28;
        eTemp = 51;
        // 添加样式 字形
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                sTemp,
                eTemp,
                SPAN_EXCLUSIVE_EXCLUSIVE);

        sTemp = 132;
        eTemp = 147;
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                sTemp,
                eTemp,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加样式 颜色
        sTemp = 7;
        eTemp = 28;
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.second_color)),
                sTemp,
                eTemp, SPAN_EXCLUSIVE_EXCLUSIVE);

        sTemp = 51;
        eTemp = 132;
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.second_color)),
                sTemp,
                eTemp, SPAN_EXCLUSIVE_EXCLUSIVE);

        sTemp = 147;
        // Ending at text.length() lets the last colored range stretch over the formatted rate,
        // whatever its length.
        eTemp = text.length();
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.second_color)),
                sTemp,
                eTemp, SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置 ssb 到 textview
        // 关键代码：TextView设置Movement事件
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        // 关键代码：为TextView填充spannedString
        tipText.setText(ssb);
    }
}
