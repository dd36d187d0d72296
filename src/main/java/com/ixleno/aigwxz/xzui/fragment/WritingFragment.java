/*
 * Hosts the writing section as swipeable tabs. Seven fixed categories become pages of a ViewPager,
 * with a MagicIndicator title strip bound to it. onCreateView binds views, registers with RxBus
 * and builds the tabs, and onDestroy unregisters. While registered, refresh events with type
 * to_create switch to the page at the event's index. A tap on the search view opens
 * AggregateSearchActivity.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.MyCommonNavigator;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.WritingIndicatorTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WritingFragment extends BaseFragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TextView searchView;
    /**
     * Kept parallel to titles and textBeans: each bean adds one title and one page at the same
     * index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    List<TextBean> textBeans = new ArrayList<>();

    PagerAdapter pagerAdapter;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_writing, null);
        bindViews(rootView);
        RxBus.get().register(this);
        initTabs();
        return rootView;
    }

    List<String> titles = new ArrayList<>();

    private void initTabs() {
        applyDefaultImmersionBar();
        // Clearing all three lists first keeps them the same length if the tabs are built again.
        textBeans.clear();
        titles.clear();
        fragments.clear();
        loadTabData();
        for (TextBean bean : this.textBeans) {
            titles.add(bean.title);
            // The category id decides the page. Ids 0 and 1 get their own fragments, and every
            // other id gets a SortFragment for that id, so id 4 becomes
            // SortFragment.newInstance(4).
            switch (bean.id) {
                case 0:
                    fragments.add(DocumentSubFragment.newInstance("", ""));
                    break;
                case 1:
                    fragments.add(WorkPlaceFragment.newInstance("", ""));
                    break;
                default:
                    fragments.add(SortFragment.newInstance(bean.id));
                    break;
            }
        }
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive once created, instead of
        // recreating pages as the user swipes away and back.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        BaseTitleNavigatorAdapter indicatorAdapter = new WritingIndicatorTitleAdapter();
        indicatorAdapter.setViewPager(viewPager);
        indicatorAdapter.addTitles(titles);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // setCurrentItem(0) ran before the indicator was bound to the pager, so the first title is
        // marked selected here directly.
        magicIndicator.onPageSelected(0);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // A View keeps one click listener, so this replaces the onSearchClick listener set in
        // bindViews on the same tv_search view. Both paths open AggregateSearchActivity.
        searchView.setOnClickListener(v -> {
            openAggregateSearch(v);
        });
    }

    private void bindViews(View view) {
        magicIndicator =  view.findViewById(R.id.m_slide_tab);
        viewPager =   view.findViewById(R.id.viewpager);
        searchView = view.findViewById(R.id.tv_search);
        // searchView and searchButton refer to the same tv_search view.
        searchButton = view.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(v -> onSearchClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(final RefreshEvent event) {
        // Only to_create events act. Their index selects the page directly, so index 1 shows the
        // 职场 page.
        if (event.type.equals("to_create")) {
            int index = event.index;
            viewPager.setCurrentItem(index);

        }
    }

    private void onSearchClick(View view) {
        openSearch(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void openAggregateSearch(View view) {
        startActivity(new Intent(requireActivity(), AggregateSearchActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);

    }

    private void loadTabData() {
        textBeans.add(new TextBean(0, "机关单位"));
        textBeans.add(new TextBean(1, "职场"));
        textBeans.add(new TextBean(2, "媒体写作"));
        textBeans.add(new TextBean(3, "短视频"));
        textBeans.add(new TextBean(4, "教育"));
        textBeans.add(new TextBean(5, "广告"));
        textBeans.add(new TextBean(6, "生活"));
    }

    private View searchButton;

    private void openSearch(View view) {
        Intent intent = new Intent();
        if (view.getId() == R.id.tv_search) {
            intent.setClass(getActivity(), AggregateSearchActivity.class);
            startActivity(intent);
        }
    }


}
