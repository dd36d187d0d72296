/*
 * Builds the tab titles for a pager indicator. Each tab inflates its own layout and shows the
 * title at its index. When selected it shows bold text and a visible marker image; when not
 * selected it shows default text and the marker is removed. Tapping a tab moves the inherited
 * viewPager to that index and records the click.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.ilL1lLlu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.lu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ExtractIndicatorTitleAdapter extends BaseTitleNavigatorAdapter {

    @Override
    public ilL1lLlu4e28_2 getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_extract_indicator);
        TextView textView = commonPagerTitleView.findViewById(R.id.indicator_text);
        View indicatorImg = commonPagerTitleView.findViewById(R.id.indicator_ima);
        // Only the selected and deselected callbacks change the look; the swipe-progress callbacks
        // are empty, so nothing changes while a drag is in progress.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Keeps the current typeface family and adds bold to it.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);// 加粗
                indicatorImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // GONE takes the marker out of the layout, so an unselected tab reserves no space
                // for it.
                indicatorImg.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);// 取消加粗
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

        // The title comes from the inherited titles list at the same index the tab was built for.
        textView.setText(titles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public lu4e28_2 getIndicator(Context context) {
        return null;
    }
}
