/*
 * Shows the screen reached after a complaint is submitted. initView passes the title bar to
 * Utils.setStatusBar and sets the title text to match the complaint form.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;

/**
 * 投诉提交结果
 */
public class FeedBackResultActivity extends BaseActivity {

    LinearLayout titleLayout;
    TextView titleText;


    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.include_title);
        titleText = findViewById(R.id.m_title_tv);

        Utils.setStatusBar(this, titleLayout);

        titleText.setText("我要投诉");




    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbak_result;
    }
}
