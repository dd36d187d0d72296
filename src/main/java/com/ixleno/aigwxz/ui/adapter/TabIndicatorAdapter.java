/*
 * Builds the tab titles for a MagicIndicator CommonNavigator. Each title is a CommonPagerTitleView
 * inflated from layout_ai_draw_indicator. Its text comes from the inherited titles list, and a tap
 * moves the inherited viewPager to that index. Selection callbacks restyle the tab. A selected tab
 * shows the indicator image with title_color, 20sp bold text. A deselected tab hides the image and
 * uses third_color with 19sp text of normal weight. getIndicator returns null, so no separate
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.ilL1lLlu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.lu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabIndicatorAdapter extends BaseTitleNavigatorAdapter {

    @Override
    public ilL1lLlu4e28_2 getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.layout_ai_draw_indicator);
        TextView titleText = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        // This image is shown only while its tab is selected; until the first callback its
        // visibility comes from the layout.
        ImageView indicatorImage = commonPagerTitleView.findViewById(R.id.home_indicator_ima);


        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // Enter and leave do nothing, so styles switch at once on selection instead of
            // blending while the pager scrolls.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                indicatorImage.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(20f);
                // Copying only the plain string drops any earlier span. A new span over the full
                // length then sets the weight for the whole title.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, spannableString.length(), 0);
                titleText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // INVISIBLE rather than GONE keeps the image's space, so the tab does not shift as
                // the selection changes.
                indicatorImage.setVisibility(View.INVISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.third_color));
                titleText.setTextSize(19f);
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(normalSpan, 0, spannableString.length(), 0);
                titleText.setText(spannableString);
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the index passed to getTitleView and captured by the listener, not the
                // same-named parameter of the change callbacks.
                viewPager.setCurrentItem(index);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // titles must hold an entry for every index the navigator requests, or get fails.
        titleText.setText(titles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public lu4e28_2 getIndicator(Context context) {
        // Returning null means the navigator draws no indicator; the per-tab image marks the
        // selection instead.
        return null;
    }
}
