package com.ixleno.aigwxz.xzui.activity.mine;

import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.xzui.BaseActivity;

/**
 * 评价（关于页打开）。
 */
public class EvaActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.m_title_tv)).setText("评价");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "期待您的评价，欢迎到应用市场为我们打分，或通过意见反馈提出建议。");
    }
}
