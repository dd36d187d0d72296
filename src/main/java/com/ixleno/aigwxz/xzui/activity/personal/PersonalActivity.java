/*
 * Shows the top-level personal-information collection menu as three lists and opens
 * Personal2Activity with a page code for the tapped row. Each list gets its own
 * PersonalMenuAdapter in view mode 1. Each click listener turns the list position into the code
 * from 0 to 3 that Personal2Activity's content branches expect, then reports the click to the
 * tracking helper.
 */
package com.ixleno.aigwxz.xzui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.ui.adapter.PersonalMenuAdapter;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;

public class PersonalActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private ListView personalListView;
    private ListView useListView;
    private ListView deviceListView;
    private View useView;
    private View personalView;
    private View deviceView;
    private TextView titleView;
    private View backView;
    PersonalMenuAdapter personalAdapter;
    PersonalMenuAdapter useAdapter;
    PersonalMenuAdapter deviceAdapter;

    /**
     * Section titles. Their order fixes the page codes, because the click handlers derive the code
     * from the position plus a fixed offset per list.
     */
    String[] personalItems = new String[]{"用户基本信息"};
    String[] useItems = new String[]{"使用记录", "设备内容读取"};
    String[] deviceItems = new String[]{"设备属性信息"};

    /**
     * Passes the page code as the int extra "type", which Personal2Activity reads with a default
     * of 0.
     */
    private void startDetail(int pageType){
        Intent newIntent = new Intent(this, Personal2Activity.class);
        newIntent.putExtra("type", pageType);
        startActivity(newIntent);
    }

    private void handleBackClick(View v) {
        if (v.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleView = root.findViewById(R.id.m_title_tv);
        personalListView = root.findViewById(R.id.m_personal_lv);
        useListView = root.findViewById(R.id.m_use_lv);
        deviceListView = root.findViewById(R.id.m_device_lv);
        personalView = root.findViewById(R.id.m_personal_lv);
        useView = root.findViewById(R.id.m_use_lv);
        deviceView = root.findViewById(R.id.m_device_lv);
        backView = root.findViewById(R.id.m_back_iv);
        backView.setOnClickListener(v -> onViewClick(v));
    }

    private void onViewClick(View v) {
        handleBackClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        // Binding runs first because setStatusBar and the adapters below need the looked-up views.
        bindViews(getWindow().getDecorView());
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("个人信息收集清单");

        personalAdapter = new PersonalMenuAdapter(this);
        personalAdapter.setTitles(personalItems);
        personalAdapter.setViewMode(1);
        personalListView.setAdapter(personalAdapter);
        personalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the position, so the single basic-info row always opens page 0.
                startDetail(0);
                // Tracking follows startActivity and records the list, the row view and its
                // position.
                GravityEngineAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        useAdapter = new PersonalMenuAdapter(this);
        useAdapter.setTitles(useItems);
        useAdapter.setViewMode(1);
        useListView.setAdapter(useAdapter);
        useListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An offset of 1 maps 使用记录 at position 0 to page 1 and 设备内容读取 at position 1 to
                // page 2. A third entry in useItems would get 3, which is the device page's code.
                startDetail(position + 1);
                GravityEngineAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        deviceAdapter = new PersonalMenuAdapter(this);
        deviceAdapter.setTitles(deviceItems);
        deviceAdapter.setViewMode(1);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An offset of 3 maps the only device row to page 3. Any later row would give 4 or
                // more, which Personal2Activity has no branch for.
                startDetail(position + 3);
                GravityEngineAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }
}
