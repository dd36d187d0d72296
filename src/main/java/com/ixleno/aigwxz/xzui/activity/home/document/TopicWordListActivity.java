/*
 * Shows a two-column grid of articles for one type id and opens an article's HTML in
 * WordDetailActivity when it is tapped. typeId and title come from intent extras, and the adapter
 * is built around the articles list before any data arrives. loadTopicWords sends one request when
 * the screen opens. On success the reply is parsed into a TopicWordBean, which either fills the
 * grid or shows the empty layout.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.TopicWordBean;
import com.ixleno.aigwxz.ui.adapter.rv.TopicWordAdapter;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicWordListActivity extends BaseActivity {


    /**
     * Both stay null when the matching extra is missing or empty; in that case the title view
     * keeps its text from the layout.
     */
    private String typeId, title;

    private TextView titleView;

    private View backView;

    private RecyclerView recyclerView;

    private LinearLayout emptyLayout;

    private TopicWordAdapter adapter;

    /**
     * This is the list passed to the adapter through setData; loadTopicWords appends to this same
     * list and then notifies the adapter.
     */
    private List<TopicWordBean.Articles> articles = new ArrayList<>();

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();

        if (!StringUtil.isEmpty(getIntent().getStringExtra("typeId"))) {
            typeId = getIntent().getStringExtra("typeId");
        }

        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
            titleView.setText(title);
        }


        adapter = new TopicWordAdapter(this);
        adapter.setData(articles);
        adapter.setOnItemClickListener((parent, view, position) -> onItemClick(parent, view, position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        loadTopicWords();
    }


    private void loadTopicWords() {
        showLoading("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        // The page is fixed at 1, so only the first page of results is requested.
        map.put("pages", "1");
        map.put("appid", "YOUR_APP_ID");
        ApiRequester.requestJsonDefault(this, "1142", new Gson().toJson(map), new TextCallback() {
            @Override
            public void onFailed(String msg) {
                dismissMessage();
            }

            @Override
            public void onSuccess(String msg) {
                dismissMessage();
                TopicWordBean bean = GsonUtils.jsonToBean(msg, TopicWordBean.class);
                AppLogger.log(bean.getArticles());
                // A null or empty article list shows the empty layout; otherwise the results are
                // appended and the empty layout is hidden.
                if (bean.getArticles() == null || bean.getArticles().size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    articles.addAll(bean.getArticles());
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_word_list;
    }


    private void bindViews(View v) {
        titleView = v.findViewById(R.id.tv_title);
        recyclerView = v.findViewById(R.id.rv);
        emptyLayout = v.findViewById(R.id.ll_empty);
        backView = v.findViewById(R.id.iv_back);
        backView.setOnClickListener(v1 -> onBackClick(v1));
    }


    private void onBackClick(View v) {
        handleClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void handleClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * WordDetailActivity reads the "html" extra to fill its content view; position indexes the
     * adapter's current items.
     */
    private void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(this, WordDetailActivity.class);
        intent.putExtra("title",adapter.getItem(position).getTitle());
        intent.putExtra("html",adapter.getItem(position).getHtml());
        startActivity(intent);
    }


}
