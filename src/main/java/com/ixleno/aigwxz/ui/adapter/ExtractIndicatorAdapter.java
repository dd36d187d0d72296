/*
 * Supplies tab title views for a navigator, using the `titles` and `viewPager` inherited from
 * `BaseTitleNavigatorAdapter`. Each title inflates `layout_extract_indicator`. On selection the
 * text turns bold and a marker view is shown; on deselection the marker is hidden and the typeface
 * returns to `Typeface.DEFAULT`. Tapping a title moves the pager to that index.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * titles and viewPager are inherited from BaseTitleNavigatorAdapter.
 */
public class ExtractIndicatorAdapter extends BaseTitleNavigatorAdapter {
    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No shared sliding indicator is drawn; each title's own `indicator_ima` view marks the
        // selection instead.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView customPagerTitleView = new CommonPagerTitleView(context);
        customPagerTitleView.setContentView(R.layout.layout_extract_indicator);
        final TextView titleText = customPagerTitleView.findViewById(R.id.indicator_text);
        final View indicatorImage = customPagerTitleView.findViewById(R.id.indicator_ima);
        customPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // The current typeface family is kept and only bold is added.
                titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
                indicatorImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorImage.setVisibility(View.GONE);
                titleText.setTypeface(Typeface.DEFAULT);
            }

            // Partial scroll progress is ignored, so styling changes only when a title becomes
            // fully selected or deselected.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        customPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the `index` captured from `getTitleView`, so each title always jumps to its
                // own page.
                viewPager.setCurrentItem(index);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // The selection callbacks change only style and visibility, so the text set here stays in
        // place across selection changes.
        titleText.setText(titles.get(index));
        return customPagerTitleView;
    }
}
