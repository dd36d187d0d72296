/*
 * Shows a four-column grid of document topic types parsed from the JSON string cached by SPUtils
 * under "off_docu_sample", and opens TopicWordListActivity for the tapped type. initView binds the
 * views, sets the title from the optional "title" extra, fills topicTypeList from the parsed bean
 * and hands that list to TopicTypeAdapter, whose click listener reads the tapped item back by
 * position.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.HomeTopicTypeBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.rv.TopicTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class OffDocuSampleActivity  extends BaseActivity {
    private List<HomeTopicTypeBean.Result> topicTypeList = new ArrayList<>();
    private View backView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TopicTypeAdapter adapter;
    private String titleText;
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv);

        backView = view.findViewById(R.id.iv_back);
        // Clicks go through onBackClick, so the back action runs first and the tap is then
        // reported to the GravityEngine tracker.
        backView.setOnClickListener(v -> onBackClick(v));
    }

    private void handleBackClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void onBackClick(View v) {
        handleBackClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTopicTypeClick(RecyclerView parent, View v, int position) {
        Intent intent = new Intent(OffDocuSampleActivity.this, TopicWordListActivity.class);
        // typeId and title are the extras the next screen receives; both are read from the
        // adapter's item at the clicked position, so the adapter data must match the grid order.
        intent.putExtra("typeId", adapter.getItem(position).getId());
        intent.putExtra("title", adapter.getItem(position).getName());
        startActivity(intent);
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();

        // The title extra is optional; when it is missing or empty the layout's own title text
        // stays.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            titleText = getIntent().getStringExtra("title");
            titleView.setText(titleText);
        }

        // The grid is filled only from the cached string; nothing here fetches data, so the cache
        // has to be written before this screen opens.
        HomeTopicTypeBean result = GsonUtils.jsonToBean((String) SPUtils.get("off_docu_sample", ""), HomeTopicTypeBean.class);
        topicTypeList.addAll(result.getResult());

        adapter = new TopicTypeAdapter(this);
        adapter.setData(topicTypeList);
        adapter.setOnItemClickListener((parent, v, position) -> onTopicTypeClick(parent, v, position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_off_docu_sample;
    }
}
