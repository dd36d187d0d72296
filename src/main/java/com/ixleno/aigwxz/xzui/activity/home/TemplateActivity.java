/*
 * Shows the template picker for a new presentation as the single page of a ViewPager, under a
 * one-entry tab strip. setupPager reads the main idea and outline id from the launching intent and
 * passes them to SelectTemplateFragment.newInstance. The back button finishes the activity.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.MyCommonNavigator;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.PptTitleNavigatorAdapter;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;
import com.ixleno.aigwxz.xzui.fragment.SelectTemplateFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateActivity extends BaseActivity {
    /**
     * Has one entry, matching the one fragment added in setupPager. The tab titles and the pages
     * are paired by index.
     */
    private static final String[] TITLES = new String[]{"选择模板"};
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    private String outlineId;
    private String mainIdea;
    private View backView;
    private TextView titleView;
    private RelativeLayout rootLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        // titleBar(rootLayout) pads the header below the status bar. Together with the dark
        // status-bar and navigation icons, it sets how the top and bottom bars look.
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the keyboard opens.
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        setupPager();
    }

    private void bindViews(View view){
        rootLayout = view.findViewById(R.id.rl);
        titleView = view.findViewById(R.id.tv_title);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        backView = view.findViewById(R.id.iv_back);
        backView.setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v){
        handleBackClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only iv_back is wired to this handler, and it closes the screen without setting a result.
     */
    private void handleBackClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    private void setupPager() {
        titleView.setText("AI PPT");
        // The extras are read before the fragment is created because they are its constructor
        // arguments. They are null if the caller omitted them.
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        fragments.add(SelectTemplateFragment.newInstance(mainIdea, outlineId));
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the list size, which is 1 here, so the single page is never dropped.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        BaseTitleNavigatorAdapter commonNavigatorAdapter = new PptTitleNavigatorAdapter();
        commonNavigatorAdapter.setViewPager(viewPager);
        commonNavigatorAdapter.setTitles(TITLES);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes tab taps and pager swipes stay in step with each other.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
