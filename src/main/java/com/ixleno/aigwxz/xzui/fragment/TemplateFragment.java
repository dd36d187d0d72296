/*
 * Shows three material tabs (MaterialDocumentFragment, MaterialTemplateFragment and
 * MaterialResourceFragment) in a pager with a title indicator under a header padded below the
 * status bar, and opens AggregateSearchActivity when search is tapped. onCreateView binds the
 * views, registers on RxBus and calls setupPager. setupPager builds the tab list from loadTabs and
 * maps each tab id to its page. A material_tab_num event on the refresh tag switches the pager to
 * the given index, so other screens can choose the visible tab.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.MyCommonNavigator;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.TemplateNavigatorAdapterV2;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateFragment extends BaseFragment {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private View searchView;
    private View topHeaderView;
    /**
     * fragments and tabTitles are parallel: page i is labelled by tabTitles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    List<TextBean> tabBeans = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();

    /**
     * The three lists are cleared first, so calling this again for a recreated view does not
     * duplicate the tabs. Each tab id must be 0, 1 or 2; any other id would add a title with no
     * page and misalign the two lists.
     */
    private void setupPager() {
        applyDefaultImmersionBar();
        applyStatusBarPadding();
        tabBeans.clear();
        tabTitles.clear();
        fragments.clear();
        loadTabs();
        for (TextBean t : tabBeans) {
            tabTitles.add(t.title);
            switch (t.id) {
                case 0:
                    fragments.add(MaterialDocumentFragment.newInstance("", ""));
                    break;
                case 1:
                    fragments.add(MaterialTemplateFragment.newInstance("", ""));
                    break;
                case 2:
                    fragments.add(MaterialResourceFragment.newInstance("", ""));
                    break;
            }
        }
        // Unlike the template picker, this uses the adapter's default constructor with no resume
        // behaviour argument.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three pages attached.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        BaseTitleNavigatorAdapter navigatorAdapter = new TemplateNavigatorAdapterV2();
        navigatorAdapter.setViewPager(viewPager);
        navigatorAdapter.addTitles(tabTitles);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The indicator is told directly about page 0, because it was attached after
        // setCurrentItem.
        magicIndicator.onPageSelected(0);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The listener is set only when the layout contains the search view.
        if (searchView != null) {
            searchView.setOnClickListener(v -> onSearchClick(v));
        }
    }

    /**
     * Only appends, so it relies on setupPager having cleared tabBeans. The ids here must match
     * the switch cases.
     */
    private void loadTabs() {
        tabBeans.add(new TextBean(0, "\u89c4\u8303\u6587\u7a3f"));
        tabBeans.add(new TextBean(1, "\u6587\u7a3f\u6a21\u7248"));
        tabBeans.add(new TextBean(2, "\u6587\u7a3f\u8d44\u6e90"));
    }

    /**
     * 将搜索区域整体下移到状态栏下方，避免被系统栏遮挡。
     */
    private void applyStatusBarPadding() {
        // Without the header view, no padding is changed.
        if (topHeaderView == null) {
            return;
        }
        int statusBarHeight = Utils.getStatusBarHeight(requireContext());
        // Example: with a 72 px status bar and 16 dp equal to 48 px, the top padding becomes 120
        // px. The top padding is replaced rather than added to, so repeated calls do not
        // accumulate.
        if (statusBarHeight > 0) {
            int extraTopSpacing = Utils.dip2px(requireContext(), 16.0F);
            int targetPaddingTop = statusBarHeight + extraTopSpacing;
            topHeaderView.setPadding(
                    topHeaderView.getPaddingLeft(),
                    targetPaddingTop,
                    topHeaderView.getPaddingRight(),
                    topHeaderView.getPaddingBottom());
        }
    }

    private void onSearchClick(View v) {
        // The search screen is started before the click is tracked.
        startActivity(new Intent(requireActivity(), AggregateSearchActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void initViews(View view) {
        magicIndicator = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.viewpager);
        searchView = view.findViewById(R.id.iv_search);
        topHeaderView = view.findViewById(R.id.rl_top_header);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params of the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_template, null);
        initViews(view);
        RxBus.get().register(this);
        setupPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // ViewPager clamps an out-of-range index to the nearest valid page, so any index lands on
        // one of the three tabs.
        if (event.type.equals("material_tab_num")) {
            int index = event.index;
            viewPager.setCurrentItem(index);
        }

    }
}
