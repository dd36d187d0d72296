/*
 * Builds pager tab titles made of text plus an image. The selected tab shows the image and 18 sp
 * bold text in title_color; the others hide the image and use 16 sp normal text in color888888.
 * Clicks go through onTitleClicked, which moves the inherited viewPager to the tab's index and
 * then records the click.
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

public class WritingIndicatorTitleAdapter extends BaseTitleNavigatorAdapter {

    private void onTitleClicked(int index, View v) {
        // The pager switches page before the click is recorded.
        viewPager.setCurrentItem(index);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public ilL1lLlu4e28_2 getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_writing_indicator);
        TextView textView = commonPagerTitleView.findViewById(R.id.tv_indicator_text);
        ImageView imageView = commonPagerTitleView.findViewById(R.id.iv_indicator_img);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                // setTextSize with a plain number uses scaled pixels, so a selected title grows
                // from 16 to 18 sp and its tab gets wider.
                textView.setTextSize(18);
                // Rebuilt from the plain characters so the bold span replaces any earlier span
                // instead of adding to it.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // GONE frees the image's space while the tab is unselected.
                imageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color888888));
                // Returns to 16 sp so the tab shrinks back to its unselected width.
                textView.setTextSize(16);
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        // The lambda captures this tab's own index from getTitleView.
        commonPagerTitleView.setOnClickListener(v -> onTitleClicked(index, v));

        // The title comes from the inherited titles list at this tab's index.
        textView.setText(titles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public lu4e28_2 getIndicator(Context context) {
        return null;
    }
}
