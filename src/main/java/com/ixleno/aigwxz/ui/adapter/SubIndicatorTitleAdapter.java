/*
 * Builds pager tab titles with a single text view each. A selected tab turns a highlight color and
 * bold; an unselected tab turns the title color and normal weight. A tap moves the inherited
 * viewPager to the tab's index and records the click.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.ilL1lLlu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.lu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SubIndicatorTitleAdapter extends BaseTitleNavigatorAdapter {

    @Override
    public ilL1lLlu4e28_2 getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_temp_sub_indicator);
        TextView textView = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        // The text is set only after the listener is registered; the callbacks restyle whatever
        // text the view holds when they run.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color2AAD8D));
                // toString drops any span left by an earlier callback, so each call replaces the
                // style instead of stacking it.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // The span covers the whole text, from 0 to its length, with flags 0.
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                // A NORMAL span on freshly rebuilt plain text removes the earlier bold.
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
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // The title comes from the inherited titles list at this tab's index.
        textView.setText(titles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public lu4e28_2 getIndicator(Context context) {
        return null;
    }
}
