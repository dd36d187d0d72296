/*
 * Shows one of two notices, chosen once in onCreate. Type 1 gives a usage-policy notice. Any other
 * type gives an account-violation notice, whose text depends on how the violation count compares
 * with the remotely configured ban threshold. Because of this, setNoticeType and setViolationCount
 * must be called before the dialog is first shown. Both buttons close the dialog and then report
 * the click, and confirm first opens the help screen when the type is 2.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.xzui.activity.mine.HelpActivity;

public class NoticeDialog extends Dialog {

    private ImageView speakIcon;
    private ImageView noticeIcon;
    private TextView contentText;
    private TextView sureText;
    private View closeView;
    private View sureLayout;
    Context context;
    int noticeType;
    int violationCount;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 处理关闭和确定按钮的点击
     *
     * @param v 点击的控件
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.m_close_iv) {
            dismiss();

        } else if (id == R.id.m_sure_ll) {
            // Only type 2 opens help. Any other type besides 1 shows the contact-support label but
            // just closes. The context must be an Activity, because it is cast here.
            if (noticeType == 2) {
                //联系客服
                HelpActivity.startHelp((Activity) context, "联系客服", "http://www.help-center.example/kefu/app/");
            }
            dismiss();
        }
    }

    /**
     * Handling runs before the click is reported to the tracking helper; onSureClick follows the
     * same order.
     */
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
        speakIcon = decorView.findViewById(R.id.m_speak_iv);
        noticeIcon = decorView.findViewById(R.id.m_notice_iv);
        contentText = decorView.findViewById(R.id.m_tip_tv);
        sureText = decorView.findViewById(R.id.m_sure_tv);
        closeView = decorView.findViewById(R.id.m_close_iv);
        sureLayout = decorView.findViewById(R.id.m_sure_ll);
        closeView.setOnClickListener(v -> {
            onCloseClick(v);
        });
        sureLayout.setOnClickListener(v -> {
            onSureClick(v);
        });
    }

    private void onSureClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    public void setViolationCount(int violationCount) {
        this.violationCount = violationCount;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        bindViews(getWindow().getDecorView());
        // Every value other than 1, including the default 0, takes the violation branch below.
        if (noticeType == 1) {
            speakIcon.setVisibility(View.GONE);
            noticeIcon.setImageResource(R.mipmap.icon_notice);
            contentText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureText.setText("确定");
        } else {
            speakIcon.setVisibility(View.VISIBLE);
            noticeIcon.setImageResource(R.mipmap.icon_speak_tip);
            // Example: with a threshold of 3, a count of 1 or 2 gets the warning naming 3, while a
            // count of 3 or more gets the contact-support text.
            if (violationCount < RemoteConfig.getInstance().getBanNum()) {
                contentText.setText("您的账号存在违规，请注意违规" + RemoteConfig.getInstance().getBanNum() + "次后账号即将封禁。");
            } else {
                contentText.setText("您的账号存在违规，请联系客服解封");
            }
            sureText.setText("联系客服");

        }
    }
}
