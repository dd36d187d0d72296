package com.ixleno.aigwxz.xzui.activity.mine;

import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.xzui.BaseActivity;

/**
 * 联系我们（关于页打开）。
 */
public class ContactActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.m_title_tv)).setText("联系我们");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "的客服可在「我的」页的联系客服中找到，也可以通过意见反馈告诉我们您的问题。");
    }
}
