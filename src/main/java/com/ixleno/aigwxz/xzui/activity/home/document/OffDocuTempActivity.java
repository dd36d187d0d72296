/*
 * Presents two document-template tabs in a ViewPager with a MagicIndicator title bar. initTabs
 * fills tabTitles and fragments in matching order, then initView hands the same lists to
 * PagerAdapter and HomeDocumentIndicatorAdapter, and ViewPagerHelper ties indicator and pager
 * together. Selecting a page asks its StatutoryDocumentTemplateFragment to load its second-level
 * templates. The back icon finishes the activity and reports the tap to the tracker.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.HomeDocumentIndicatorAdapter;
import com.ixleno.aigwxz.xzui.fragment.homedocument.documenttemplatefragment.StatutoryDocumentTemplateFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class OffDocuTempActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /**
     * The title at index i labels the fragment at index i, so tabTitles and fragments must stay
     * the same length and order.
     */
    List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private View backView;
    private TextView titleView;

    private String title;
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        magicIndicator = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.viewpager);
        backView = view.findViewById(R.id.iv_back);
        backView.setOnClickListener(v -> onBackClick(v));
    }

    private void handleBackClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initTabs() {
        tabTitles.add("法定公文模版");
        tabTitles.add("规范应用模版");
        // Both tabs use the same fragment class; the first argument, "1" or "2", is what tells
        // them apart.
        fragments.add(StatutoryDocumentTemplateFragment.newInstance("1",""));
        fragments.add(StatutoryDocumentTemplateFragment.newInstance("2",""));
    }

    private void onBackClick(View v) {
        handleBackClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyDefaultImmersionBar();


        // Runs before the adapters are built, since they take the fragment and title lists as they
        // stand at that moment.
        initTabs();
        // 初始化标题
        if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
            titleView.setText(title);
        }


        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        // The limit equals the fragment count (2 here), so the pager keeps every tab's fragment
        // alive instead of recreating it when it is swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // This listener is added after setCurrentItem(0), so the first page gets no onPageSelected
        // call at startup; only later page changes trigger a template load.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The cast holds because every fragment added in initTabs is a
                // StatutoryDocumentTemplateFragment; adding a fragment of another type would throw
                // ClassCastException here.
                StatutoryDocumentTemplateFragment baseFragment = (StatutoryDocumentTemplateFragment) pagerAdapter.getItem(position);
                if(baseFragment!=null){
                    baseFragment.loadSecondTypeTemplates();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        BaseTitleNavigatorAdapter commonNavigatorAdapter = new HomeDocumentIndicatorAdapter();
        commonNavigatorAdapter.setViewPager(viewPager);
        commonNavigatorAdapter.addTitles(tabTitles);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted title follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_off_docu_temp;
    }
}
