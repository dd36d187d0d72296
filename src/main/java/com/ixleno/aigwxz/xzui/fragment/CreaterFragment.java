/*
 * Builds a tabbed pager of SortFragment pages with a search box above it. setupViews clears the
 * three lists and lets initTabs fill textBeans. It then turns each entry into a tab title and a
 * SortFragment.newInstance(id) page in the same loop, so titles and fragments stay index-aligned.
 * The pages go through a PagerAdapter on the child fragment manager, and the tab strip is bound to
 * the pager with those titles. Tapping the search box opens AggregateSearchActivity and reports
 * the click to GravityEngineAutoTrackHelper.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreaterFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEditText;
    private LinearLayout contentLayout;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    List<TextBean> textBeans = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    PagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must run before setupViews, because setupViews uses the bound tab layout,
        // pager and search box.
        View root = inflater.inflate(R.layout.fragment_creater,null);
        bindViews(root);
        RxBus.get().register(this);
        setupViews(root);
        return root;
    }

    private void setupViews(View root) {
        // 沉浸式
        applyImmersionBarWithView(root.findViewById(R.id.home_tool_bar), true);
        // These lists are fields that outlive the view, so clearing them stops a rebuilt view from
        // doubling the tabs and pages.
        textBeans.clear();
        titles.clear();
        fragments.clear();
        initTabs();
        for (TextBean textBean : textBeans) {
            titles.add(textBean.title);
            // 生成fragment
            fragments.add(SortFragment.newInstance(textBean.id));
        }
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive off screen; with the eight
        // tabs from initTabs, the limit is 8.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // Titles are passed as an array in the same order as fragments, so tab i labels page i.
        tabLayout.setViewPager(viewPager,titles.toArray(new String[0]));
        searchEditText.setOnClickListener(v -> {
            onSearchClick(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void bindViews(View root) {
        tabLayout = root.findViewById(R.id.m_slide_tab);
        viewPager = root.findViewById(R.id.viewpager);
        searchEditText = root.findViewById(R.id.search_et);
        contentLayout = root.findViewById(R.id.content_ll);
    }

    /**
     * The order here is the pager order. The ids are not contiguous and go unchanged to
     * SortFragment.newInstance. This list and the two filled from it are cleared before each view is built.
     */
    private void initTabs () {
        textBeans.add(new TextBean(0,"全部"));
        textBeans.add(new TextBean(SortFragment.COLLECT_INDEX,"收藏"));
        textBeans.add(new TextBean(1,"热门"));
        textBeans.add(new TextBean(2,"媒体写作"));
        textBeans.add(new TextBean(3,"短视频"));
        textBeans.add(new TextBean(4,"教育"));
        textBeans.add(new TextBean(5,"电商"));
        textBeans.add(new TextBean(7,"网站"));
    }

    private void onSearchClick(View v) {
        Intent intent = new Intent(requireActivity(), AggregateSearchActivity.class);
        startActivity(intent);
    }
}
