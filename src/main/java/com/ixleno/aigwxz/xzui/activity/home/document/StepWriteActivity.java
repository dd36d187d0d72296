/*
 * Runs a writing flow in a ViewPager2: a first page chosen from the intent extras, then summary,
 * outline and content pages that all receive the same from value. The intent must carry a
 * DocumentInfoBean under "bean". Its title sets the title bar, and its paramList decides which
 * first page is used. Swiping is off, so fragments move between steps by passing their own index
 * to selectPreviousPage or selectNextPage. The activity stays registered on RxBus until it is
 * destroyed.
 */
package com.ixleno.aigwxz.xzui.activity.home.document;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.xzui.BaseAILoadActivity;
import com.ixleno.aigwxz.ui.adapter.FragmentPagerListAdapter;
import com.ixleno.aigwxz.xzui.fragment.newstepwritefragment.ExperienceTypeFragment;
import com.ixleno.aigwxz.xzui.fragment.newstepwritefragment.LeaderSpeechTypeFragment;
import com.ixleno.aigwxz.xzui.fragment.stepwritefragment.ContentFragment;
import com.ixleno.aigwxz.xzui.fragment.stepwritefragment.OutlineFragment;
import com.ixleno.aigwxz.xzui.fragment.stepwritefragment.SummaryFragment;
import com.ixleno.aigwxz.xzui.fragment.stepwritefragment.TypeFragment;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class StepWriteActivity extends BaseAILoadActivity {



    public final static String TAG = StepWriteActivity.class.getSimpleName();



    private RelativeLayout rootLayout;



    private View backView;
    private ViewPager2 viewPager;

    /**
     * Stays empty when the intent has no "from" extra, so the equals checks in initFragments and
     * the isEmpty check in onDestroy never see null.
     */
    private String fromType = "";

    private DocumentInfoBean documentInfo;

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());

        // Paired with the unregister in onDestroy; without that call the activity would stay on
        // the bus after it closes.
        RxBus.get().register(StepWriteActivity.this);

        applyImmersionBarOnClick(rootLayout);

        documentInfo = (DocumentInfoBean) getIntent().getSerializableExtra("bean");

        if (getIntent().getStringExtra("from") != null) {
             fromType = getIntent().getStringExtra("from");
        }

        AppLogger.log("bean==="+documentInfo.toString());
        AppLogger.log("newtype==="+fromType);

        // One title is shown under a different label in the title bar; every other title is shown
        // as it is.
        if (documentInfo.title.equals("工作总结")){
            setTitleBar("工作汇报");
        }else {
            setTitleBar(documentInfo.title);
        }


        initFragments();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(StepWriteActivity.this);
        // TypeFragment keywords are cleared only when no from value was passed.
        if (StringUtil.isEmpty(fromType)) {
            TypeFragment.clearKeywords();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_write;
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // With a paramList, the from value picks the first page: "xdth" and "ldjh" each add their
        // own type page, and any other value adds none, so the pager opens on the summary page.
        if (documentInfo.paramList != null) {
            if (fromType.equals("xdth")) {
                fragments.add(ExperienceTypeFragment.newInstance(documentInfo));
            } else if (fromType.equals("ldjh")) {
                fragments.add(LeaderSpeechTypeFragment.newInstance(documentInfo));
            }

        } else {
            fragments.add(TypeFragment.newInstance(documentInfo));
        }

        fragments.add(SummaryFragment.newInstance(fromType, ""));

        fragments.add(OutlineFragment.newInstance(fromType, ""));

        fragments.add(ContentFragment.newInstance(fromType, ""));


        viewPager.setAdapter(new FragmentPagerListAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // With at most four pages, a limit of 3 keeps every page created, so each step keeps its
        // state while the user moves back and forth.
        viewPager.setOffscreenPageLimit(3);

        // Pages are switched only by the step buttons, not by swiping
        viewPager.setUserInputEnabled(false);

    }



    private void bindViews(View v) {
        rootLayout = v.findViewById(R.id.rl);

        viewPager = v.findViewById(R.id.viewpager);

        backView = v.findViewById(R.id.iv_back);
        backView.setOnClickListener(v1 -> onBackClick(v1));
    }

    /**
     * position is the caller's own index, so calling this from the outline at index 2 shows the
     * summary at index 1.
     */
    public void selectPreviousPage(int position) {
        viewPager.setCurrentItem(position - 1);
    }

    /**
     * With four pages, calling this from index 1, the summary, shows index 2, the outline.
     */
    public void selectNextPage(int position) {
        viewPager.setCurrentItem(position + 1);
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



}
