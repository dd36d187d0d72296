/*
 * Shows one tab of a year-end topic list read from a bundled JSON file, and links each entry and a
 * "more" button to other screens. newInstance stores the tab position as the "index" argument.
 * onCreateView binds the views and registers with RxBus. It then calls loadSortData, which reads
 * that index into tabIndex, keeps the entries whose type matches it and attaches the adapter and
 * item click listener. handleMoreClick reads the same tabIndex to pick a writing section, so it
 * relies on loadSortData having run.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ExampleBean;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.ui.adapter.SortInfoAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 年终专题子页面
 */
public class YearEndSortFragment extends BaseFragment {
    private ListView sortGridView;
    private View sortView, moreTextView;
    private SortInfoAdapter sortAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before loadSortData, because loadSortData sets the adapter on the
        // list view that initViews looks up.
        View view = inflater.inflate(R.layout.fragment_year_end_sort, null);
        initViews(view);
        RxBus.get().register(this);
        loadSortData();
        return view;
    }

    /**
     * Handles the click first, then reports it to the click tracking helper.
     */
    private void onViewClick(View view) {
        handleMoreClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void initViews(View view) {
        sortGridView = (ListView) view.findViewById(R.id.m_sort_gv);
        sortView = (View) view.findViewById(R.id.m_sort_gv);
        moreTextView = (View) view.findViewById(R.id.m_more_tv);
        //点击事件
        moreTextView.setOnClickListener(v -> onViewClick(v));
    }

    /**
     * Stays 0 when the fragment has no arguments, so such a fragment shows type "0" entries and
     * its more button takes the showView 1 branch.
     */
    int tabIndex;

    public static YearEndSortFragment newInstance(int position) {
        YearEndSortFragment fragment = new YearEndSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled with this tab's entries in file order; the same list is given to the adapter and
     * indexed by the item click position.
     */
    List<SortInfo> sortList = new ArrayList<>();

    /**
     * 载入数据
     */
    private void loadSortData() {
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }
        String json = FileUtil.readJson(getActivity(), "sort_year_end.data");
        SortInfo sortInfo = new Gson().fromJson(json, SortInfo.class);
        // Cleared first so a repeated load does not append duplicates.
        sortList.clear();
        for (int i = 0; i < sortInfo.sorts.size(); i++) {
            // Each type is a numeric string compared as an int. With tabIndex 1 and types "0",
            // "1", "2", "1", the list keeps the two "1" entries. A type that is not a number makes
            // Integer.parseInt throw NumberFormatException.
            if (tabIndex == Integer.parseInt(sortInfo.sorts.get(i).type)) {
                sortList.add(sortInfo.sorts.get(i));
            }
        }
        //生成adapter
        sortAdapter = new SortInfoAdapter(getActivity());
        sortAdapter.setData(sortList);
        //设置适配器
        sortGridView.setAdapter(sortAdapter);
        //添加主题点击事件
        sortGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long itemId) {
                Intent intent = new Intent();
                SortInfo clickSort = sortList.get(pos);
                intent.setClass(getActivity(), CreaterActivity.class);
                intent.putExtra("title", clickSort.title);
                intent.putExtra("promptId", clickSort.promptId);
                // The cast requires the runtime type of the creators list to implement
                // Serializable.
                intent.putExtra("creaters", (Serializable) clickSort.creaters);
                List<ExampleBean> example = clickSort.example;
                // Entries without examples send no examples extra at all.
                if (example != null) {
                    intent.putExtra("examples", (Serializable) example);
                }
                UmengUtil.exportEvent("年终专题", clickSort.title);
                startActivity(intent);
                //点击事件上报
                GravityEngineAutoTrackHelper.trackListView(adapterView, view, pos);
            }
        });
    }

    /**
     * Reacts only to the more view. Tabs 0, 1 and 2 open the writing tab of HomeActivity with
     * showView 1, 6 and 4. Any other tabIndex still starts HomeActivity, but with no extras.
     */
    private void handleMoreClick(View view) {
        //点击更多的处理
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.m_more_tv) {
            intent.setClass(getActivity(), HomeActivity.class);
            if (tabIndex == 0) {
                intent.putExtra("index", HomeActivity.TAB_WRITING);
                //点击职场-更多
                intent.putExtra("showView", 1);
                UmengUtil.exportEvent("年终专题", "跳转至,写作-职场");//友盟事件
            } else if (tabIndex == 1) {
                intent.putExtra("index", HomeActivity.TAB_WRITING);
                //点击生活-更多
                intent.putExtra("showView", 6);
                UmengUtil.exportEvent("年终专题", "跳转至,写作-生活");//友盟事件
            } else if (tabIndex == 2) {
                intent.putExtra("index", HomeActivity.TAB_WRITING);
                //点击教育-更多
                intent.putExtra("showView", 4);
                UmengUtil.exportEvent("年终专题", "跳转至,写作-教育");//友盟事件
            }
            startActivity(intent);
        }
    }

}
