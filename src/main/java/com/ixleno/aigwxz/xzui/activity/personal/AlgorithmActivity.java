package com.ixleno.aigwxz.xzui.activity.personal;

import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.xzui.BaseActivity;

/**
 * 算法说明（关于页打开）。
 */
public class AlgorithmActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.m_title_tv)).setText("算法说明");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "使用生成式人工智能算法，根据您输入的主题、要求与示例生成文稿，生成内容仅供参考。");
    }
}
