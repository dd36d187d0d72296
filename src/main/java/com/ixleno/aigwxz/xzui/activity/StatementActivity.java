/*
 * Shows a consent screen with tappable links to the privacy policy and the user agreement, and
 * lists the device permissions the app uses. The confirm button posts an "agree_xieyi"
 * RefreshEvent on the RxBus "refresh" tag, while the cancel button or back key posts
 * "refuse_xieyi". Each of these also finishes the screen. SplashActivity subscribes to that tag
 * and acts on both types.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.mine.HelpActivity;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    TextView cancelButton;
    TextView confirmButton;
    TextView contentView;
    TextView agreementView;

    /**
     * The same privacySpan instance is attached to both texts. This works because each text is a
     * separate Spannable.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startHelp(StatementActivity.this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startHelp(StatementActivity.this, "用户服务条款", Utils.getUserStatementUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };


    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.m_name_tv);
        agreementView = (TextView) findViewById(R.id.m_xieyi_tv);
        cancelButton = (TextView) findViewById(R.id.m_cancle_tv);
        confirmButton = (TextView) findViewById(R.id.m_sure_tv);
        contentView = (TextView) findViewById(R.id.m_content_tv);
        titleView.setText("感谢您使用" + getString(R.string.app_name));
        String agreementText = new String("您可通过阅读完整的《隐私政策》及《用户协议》了解详情。");
        SpannableStringBuilder agreementSpans = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The offsets are hard-coded to the text. Indices 9 to 15 cover the six characters of
        // 《隐私政策》, and 16 to 22 cover 《用户协议》. Any edit to agreementText must update them.
        agreementSpans.setSpan(privacySpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpans.setSpan(privacyColor, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets its own ForegroundColorSpan instance. Setting one span object again on
        // the same Spannable would move it rather than add a second range.
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        agreementSpans.setSpan(userAgreementSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpans.setSpan(userAgreementColor, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(agreementSpans);

        String permissionText = new String("     1.存储-用于缓存发音人、作品、示例等数据，获取本地音频相关信息用于添加作品背景音乐。\n" +
                "    2.设备信息-用于获取IP地址、Wi-Fi、MAC地址、国际移动设备识别码(IMEI)、国际移动用户识别码(IMSI)、唯一设备识别码（Android ID/IDFA/OPENUDID/GUID/ICCID）、设备序列号（MEID）、产品序列号（SN码）、SIM卡信息等设备识别符以判断用户身份、用于帮助app统计线上崩溃和机型信息。\n" +
                "    3.相机-用于作品导出到电脑/U盘，及拍照朗读等功能。\n" +
                "    4.获取手机软件安装列表-使用第三方登录或进行作品分享，支付时，需识别是否安装相应软件，以调起该软件进行登录授权、分享、支付。\n" +
                "    5.其它权限请查看隐私政策详情。");
        SpannableStringBuilder permissionSpans = new SpannableStringBuilder(permissionText);
        ForegroundColorSpan permissionPrivacyColor = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The text ends with "隐私政策详情。", which is seven characters long. From length-7 to length-3
        // (exclusive), the span therefore covers just "隐私政策".
        permissionSpans.setSpan(privacySpan, permissionText.length() - 7, permissionText.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        permissionSpans.setSpan(permissionPrivacyColor, permissionText.length() - 7, permissionText.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(permissionSpans);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids post an event. The tracking call after the switch runs for every
        // click.
        switch (v.getId()) {
            case R.id.m_cancle_tv:
                RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
                finish();
                break;
            case R.id.m_sure_tv:
                RxBus.get().post("refresh", new RefreshEvent("agree_xieyi"));
                finish();
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }
}
