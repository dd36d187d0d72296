/*
 * Shows the year-end topic screen: a horizontal list of three featured topics, six fixed shortcut
 * rows, a "more" link, and a tabbed pager of three YearEndSortFragment pages. Topic taps and the
 * shortcut rows all go through openCreater. It looks up a SortInfo in SortRepository by a fixed id
 * and launches CreaterActivity with that entry's title, prompt id, creators and optional examples.
 * initView must call bindViews first, because every later step uses the view fields it assigns.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixleno.aigwxz.account.SortRepository;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ExampleBean;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.HotTextAdapter;
import com.ixleno.aigwxz.xzui.fragment.YearEndSortFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 年终专题界面
 */
public class YearEndTopicActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private RecyclerView topicRecyclerView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private View backView;
    private LinearLayout reportLayout;
    private LinearLayout summaryLayout;
    private LinearLayout planLayout;
    private LinearLayout thanksLayout;
    private LinearLayout copyLayout;
    private LinearLayout reviewLayout;
    private View moreView;

    HotTextAdapter topicAdapter;
    PagerAdapter pagerAdapter;

    /**
     * These titles also set the page count: initView creates one fragment per entry, so adding a
     * title adds a page with the next index.
     */
    String[] tabTitles = new String[]{"新年职场篇", "新年生活篇", "新年教育篇"};

    /**
     * Filled once in initView, in tab order, then handed to pagerAdapter; position i holds
     * YearEndSortFragment.newInstance(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Assigns every view field and its click listener; all later lines read these fields, so
        // this call has to come first.
        bindViews(getWindow().getDecorView());

        setTitleText("年终专题");
        applyImmersionBarOnClick(rootLayout);

        topicAdapter = new HotTextAdapter(this);
        topicAdapter.setData(buildTopics());
        topicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // The switch keys on the bean's id, not on the click position; buildTopics uses
                // ids 0 to 2, and any other id does nothing.
                TextBean bean = topicAdapter.getItem(position);
                Intent intent = new Intent();
                switch (bean.id) {
                    case 0: {
                        // Type 2 looks the id up with findWorkPlaceById, type 1 with findSortById.
                        // A found entry makes openCreater log its own event with the entry title,
                        // so a successful tap records two events. This label is logged even when
                        // the lookup finds nothing.
                        openCreater(intent, "11381",2);
                        UmengUtil.exportEvent("年终专题","年会策划方案");
                        break;
                    }
                    case 1: {
                        openCreater(intent, "11382",1);
                        UmengUtil.exportEvent("年终专题","年终旅游规划");
                        break;
                    }
                    case 2: {
                        openCreater(intent, "11383",1);
                        UmengUtil.exportEvent("年终专题","新年大厨食谱");
                        break;
                    }
                }
            }
        });
        topicRecyclerView.setAdapter(topicAdapter);
        // A horizontal orientation lays the three topic cards out side by side in a single
        // scrolling row.
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(YearEndSortFragment.newInstance(i));
        }
        // 适配器
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the three pages, so each page stays alive once created and
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);

        // Runs after the pager has its adapter so the tab strip can bind to the pages; tabTitles
        // has exactly one entry per fragment.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    /**
     * Each TextBean carries the id matched in the item click switch, a label and an icon; list
     * order is display order.
     */
    public List<TextBean> buildTopics() {
        List<TextBean> topics = new ArrayList<>();
        topics.add(new TextBean(0, "年会策划方案", R.mipmap.icon_year_end_hot_nhchfa));
        topics.add(new TextBean(1, "年终旅游规划", R.mipmap.icon_year_end_hot_nzlygh));
        topics.add(new TextBean(2, "新年大厨食谱", R.mipmap.icon_year_end_hot_xndcsp));
        return topics;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_end_topic;
    }

    // ===================== 内部实现 =====================
    private void bindViews(View rootView) {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.m_root_ll);
        topicRecyclerView = (RecyclerView) rootView.findViewById(R.id.m_recycler_view);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.m_slide_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        backView = rootView.findViewById(R.id.m_back_iv);
        reportLayout = rootView.findViewById(R.id.m_list_1);
        summaryLayout = rootView.findViewById(R.id.m_list_2);
        planLayout = rootView.findViewById(R.id.m_list_3);
        thanksLayout = rootView.findViewById(R.id.m_list_4);
        copyLayout = rootView.findViewById(R.id.m_list_5);
        reviewLayout = rootView.findViewById(R.id.m_list_6);
        moreView = rootView.findViewById(R.id.m_more_tv);

        // Each of the eight listeners calls dispatchClick and then reports the click to
        // GravityEngineAutoTrackHelper.
        backView.setOnClickListener((v)->onBackClick(v));
        reportLayout.setOnClickListener((v)->onReportClick(v));
        summaryLayout.setOnClickListener((v)->onSummaryClick(v));
        planLayout.setOnClickListener((v)->onPlanClick(v));
        thanksLayout.setOnClickListener((v)->onThanksClick(v));
        copyLayout.setOnClickListener((v)->onCopyClick(v));
        reviewLayout.setOnClickListener((v)->onReviewClick(v));
        moreView.setOnClickListener((v)->onMoreClick(v));
    }

    /**
     * Type 1 resolves through findSortById and type 2 through findWorkPlaceById. Any other type
     * keeps the freshly built SortInfo, which is non-null and so still launches. A null lookup
     * result returns before anything is logged or started. For a found entry the intent is filled,
     * the title is logged, and CreaterActivity is started.
     */
    private void openCreater(Intent intent,String id, int type) {
        SortInfo info = new SortInfo();
        if(type == 1){
             info = SortRepository.getInstance().findSortById(id);
        }else if(type == 2){
             info = SortRepository.getInstance().findWorkPlaceById(id);
        }

        if(info == null){
            return;
        }
        intent.setClass(this, CreaterActivity.class);
        intent.putExtra("from", "年终总结");
        intent.putExtra("title", info.title);
        intent.putExtra("promptId", info.promptId);
        // creaters is always put, even when null, while examples is added only when present, so
        // that extra is absent rather than null for entries without examples.
        intent.putExtra("creaters", (Serializable) info.creaters);
        List<ExampleBean> example = info.example;
        if (example != null) {
            intent.putExtra("examples", (Serializable) example);
        }
        UmengUtil.exportEvent("年终专题",info.title);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onReportClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSummaryClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPlanClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onThanksClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCopyClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onReviewClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMoreClick(View v) {
        dispatchClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Routes by view id. The back icon finishes the activity, the six list rows each open a fixed
     * id through openCreater with their own lookup type, and the more link opens HomeActivity. A
     * fresh Intent is built per click, but only the branch taken uses it.
     */
    private void dispatchClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_list_1: {
                openCreater(intent, "11362",2);
                UmengUtil.exportEvent("年终专题","述职报告");
                break;
            }
            case R.id.m_list_2: {
                openCreater(intent, "11361",2);
                UmengUtil.exportEvent("年终专题","年终总结");
                break;
            }
            case R.id.m_list_3: {
                openCreater(intent, "153",2);
                UmengUtil.exportEvent("年终专题","工作计划");
                break;
            }

            case R.id.m_list_4: {
                openCreater(intent, "11389",2);
                UmengUtil.exportEvent("年终专题","年度致辞");
                break;
            }
            case R.id.m_list_5: {
                // This row alone uses type 1, so its id goes through findSortById rather than
                // findWorkPlaceById.
                openCreater(intent, "11360",1);
                UmengUtil.exportEvent("年终专题","跨年文案");
                break;
            }
            case R.id.m_list_6: {
                openCreater(intent, "11390",2);
                UmengUtil.exportEvent("年终专题","年终评语");
                break;
            }
            case R.id.m_more_tv: {
                intent.setClass(this, HomeActivity.class);
                // Opens HomeActivity on its writing tab, also passing a showView value of 0.
                intent.putExtra("index", HomeActivity.TAB_WRITING);
                intent.putExtra("showView", 0);
                startActivity(intent);
                UmengUtil.exportEvent("年终专题","跳转至,写作");
                break;
            }
        }
    }
}
