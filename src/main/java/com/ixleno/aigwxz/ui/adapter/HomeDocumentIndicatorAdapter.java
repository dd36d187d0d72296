/*
 * Builds tab title views for a navigator from the inherited `titles` and `viewPager`. Each title
 * inflates `layout_home_document_indicator`. Selection shows an image marker, sets `title_color`
 * and applies a bold span over the whole text. Deselection hides the marker, sets
 * `title_color_new` and applies a normal-style span. A tap moves the pager to the title's index
 * and reports the click to the tracking helper. `getIndicator` returns null, so no shared
 * indicator is drawn.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeDocumentIndicatorAdapter extends BaseTitleNavigatorAdapter {
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView customPagerTitleView = new CommonPagerTitleView(context);
        customPagerTitleView.setContentView(R.layout.layout_home_document_indicator);
        final TextView titleText = customPagerTitleView.findViewById(R.id.tv_indicator_text);
        final ImageView indicatorImage = customPagerTitleView.findViewById(R.id.iv_indicator_img);
        customPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                indicatorImage.setVisibility(View.VISIBLE);
                // The selected and unselected states use different color resources, `title_color`
                // against `title_color_new`.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                // `toString` strips any existing spans, so each call starts from plain text; this
                // stops a bold span from lingering after deselection, because a fresh normal span
                // replaces it instead of stacking on it.
                SpannableString ss1 = new SpannableString(titleText.getText().toString());
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), 0);
                titleText.setText(ss1);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicatorImage.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color_new));

                SpannableString ss1 = new SpannableString(titleText.getText().toString());
                // A `StyleSpan` with `NORMAL` adds no styling, so the text effectively renders
                // plain.
                ss1.setSpan(new StyleSpan(Typeface.NORMAL), 0, ss1.length(), 0);
                titleText.setText(ss1);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        // The click is routed through `onTitleClick` with the captured `index`, not any later
        // selection state.
        customPagerTitleView.setOnClickListener(v -> {
            onTitleClick(index, v);
        });

        // The selection callbacks rebuild their spans from `getText`, so they restyle whatever
        // text is set here.
        titleText.setText(titles.get(index));
        return customPagerTitleView;
    }

    /**
     * Switches the pager page first, then records the click for tracking.
     */
    private void onTitleClick(int index, View v) {
        viewPager.setCurrentItem(index);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
}
