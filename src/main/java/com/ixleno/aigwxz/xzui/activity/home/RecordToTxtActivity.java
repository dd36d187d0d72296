/*
 * Hosts a two-page ViewPager with a live-recording page and an audio-file page, chosen by two tab
 * labels. Swipes and tab clicks both end in selectTab, which restyles the labels and moves the
 * pager. Leaving the recording page while RecordFragment reports it is recording first snaps back
 * to page 0 and asks for confirmation. Only the confirm button calls performRecordClick and then
 * selects page 1. The screen is kept on while this activity's window is visible.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.xzui.fragment.AudioFragment;
import com.ixleno.aigwxz.xzui.fragment.RecordFragment;

import java.util.ArrayList;

public class RecordToTxtActivity extends BaseActivity {


    private TextView m_record_tv;
    private TextView m_audio_tv;
    private ViewPager viewpager;
    ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        // rootLayout must already be bound here, since the status bar setup uses it.
        Utils.setStatusBar(this,rootLayout);
        m_title_tv.setText("录音转文字");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Page 0 is live recording (the record tab), page 1 the audio-file page (the audio tab).
        fragments.add(new RecordFragment());
        fragments.add(new AudioFragment());
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 1 during a recording is reversed at once with selectTab(0). The
                // pager moves to page 1 only if the user presses the tip's second button (index
                // 1), after performRecordClick has run on the recording page.
                if (position==1){
                    // The cast holds because the recording fragment is the first one added to
                    // fragments.
                    RecordFragment recordFragment = (RecordFragment) pagerAdapter.getItem(0);
                    if (recordFragment.isRecording()){
                        selectTab(0);
                        Utils.showTip(RecordToTxtActivity.this,"当前正在实时录音,切换会暂停录音,请确认是否切换?","取消","确认",false, buttonIndex -> {
                            if (buttonIndex==1){
                                recordFragment.performRecordClick();
                                selectTab(1);
                            }
                        });
                    }else {
                        selectTab(position);
                    }
                }else {
                    selectTab(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * recordTab and audioTab come from the same ids as m_record_tv and m_audio_tv and carry the
     * tab click listeners. backImage and m_back_iv are both the back view.
     */
    private void bindViews(View decorView) {
        rootLayout = decorView.findViewById(R.id.m_root_ll);
        backImage = decorView.findViewById(R.id.m_back_iv);
        m_title_tv = decorView.findViewById(R.id.m_title_tv);
        m_record_tv = decorView.findViewById(R.id.m_record_tv);
        m_audio_tv = decorView.findViewById(R.id.m_audio_tv);
        viewpager = decorView.findViewById(R.id.viewpager);
        m_back_iv = decorView.findViewById(R.id.m_back_iv);
        recordTab = decorView.findViewById(R.id.m_record_tv);
        audioTab = decorView.findViewById(R.id.m_audio_tv);
        m_back_iv.setOnClickListener(this::onBackClick);
        recordTab.setOnClickListener(this::onRecordTabClick);
        audioTab.setOnClickListener(this::onAudioTabClick);
    }

    private LinearLayout rootLayout;
    private ImageView backImage;
    private View m_back_iv;
    private View recordTab;
    private View audioTab;
    private TextView m_title_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_to_txt;
    }

    /**
     * Shared by all three click handlers, it switches on the clicked view's id. The audio tab
     * follows the same confirm-before-leaving rule as a swipe in onPageSelected, while the record
     * tab switches at once with no check.
     */
    private void handleTabClick(View view) {
        switch (view.getId()) {
            case R.id.m_record_tv:
                selectTab(0);
                break;
            case R.id.m_audio_tv:
                RecordFragment recordFragment = (RecordFragment) pagerAdapter.getItem(0);
                if (recordFragment.isRecording()){
                    selectTab(0);
                    Utils.showTip(this,"当前正在实时录音,切换会暂停录音,请确认是否切换?","取消","确认",false, position -> {
                        if (position==1){
                            recordFragment.performRecordClick();
                            selectTab(1);
                        }
                    });
                }else {
                    selectTab(1);
                }
                break;
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    /**
     * Back clicks also go through handleTabClick, whose m_back_iv case finishes the activity; the
     * click is then reported to GravityEngineAutoTrackHelper.
     */
    private void onBackClick(View view) {
        handleTabClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Gives the chosen label the rounded white background and title colour, and gives the other no
     * background and white text, then moves the pager. Callers pass only 0 or 1.
     */
    private void selectTab(int position) {
        m_record_tv.setBackgroundResource(position == 0 ? R.drawable.rect_white_r20 : 0);
        m_record_tv.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.title_color : R.color.white));
        m_audio_tv.setBackgroundResource(position == 1 ? R.drawable.rect_white_r20 : 0);
        m_audio_tv.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.title_color : R.color.white));
        viewpager.setCurrentItem(position);
    }

    private void onRecordTabClick(View view) {
        handleTabClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAudioTabClick(View view) {
        handleTabClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
