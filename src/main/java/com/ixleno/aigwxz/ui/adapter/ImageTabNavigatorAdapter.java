/*
 * Builds the tab titles for a pager indicator, each tab a custom layout holding a text and an
 * image, from the titles list and viewPager inherited from BaseTitleNavigatorAdapter. Selection
 * callbacks switch a tab between a highlighted look (image shown, larger bold text in the title
 * color) and a plain look (image gone, smaller normal-weight white text). Clicking a tab moves the
 * pager to that tab's index and records the click. No separate indicator view is supplied.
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

public class ImageTabNavigatorAdapter extends BaseTitleNavigatorAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // load custom layout
        commonPagerTitleView.setContentView(R.layout.layout_writing_indicator);
        // The listener below captures both views, so each tab keeps handles to its own text and
        // image.
        TextView titleTv = commonPagerTitleView.findViewById(R.id.tv_indicator_text);
        ImageView imgView = commonPagerTitleView.findViewById(R.id.iv_indicator_img);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                imgView.setVisibility(View.VISIBLE);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleTv.setTextSize(18);
                // The span is rebuilt from the current plain text on every call, which drops any
                // earlier span. The bold span then covers the whole title, from 0 to its length.
                SpannableString ss = new SpannableString(titleTv.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                ss.setSpan(span, 0, ss.length(), 0);
                titleTv.setText(ss);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imgView.setVisibility(View.GONE);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                titleTv.setTextSize(16);
                // This is the same rebuild with a normal style, which undoes the bold set in
                // onSelected.
                SpannableString ss = new SpannableString(titleTv.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                ss.setSpan(span, 0, ss.length(), 0);
                titleTv.setText(ss);

            }

            // Scroll progress is ignored, so a tab's look switches at once on selection instead of
            // blending between states.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(v -> {
            viewPager.setCurrentItem(index);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        // onSelected and onDeselected read this text back when they restyle the tab.
        titleTv.setText(titles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null supplies no indicator view; the image shown on the selected tab marks the
        // selection instead.
        return null;
    }
}
