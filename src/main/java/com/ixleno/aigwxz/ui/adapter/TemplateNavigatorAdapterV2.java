/*
 * Builds color-transition tab titles for a pager indicator from the inherited titles list and
 * viewPager. Each tab is an anonymous subclass that keeps the parent's selection handling. When
 * chosen it adds bold text and a selected background, and otherwise shows normal text on a
 * transparent background. Clicking a tab moves the pager to its index and records the click; no
 * separate indicator view is supplied.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.ILIIu4e281u4e28.LliL_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TemplateNavigatorAdapterV2 extends BaseTitleNavigatorAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionTitleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                // Calling super first keeps the color change between the normal and selected
                // states. The text size stays 15 in both states, so only the typeface and the
                // background differ.
                super.onDeselected(index, totalCount);
                this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.setTextSize(15);
                this.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.setTextSize(15);
                this.setBackgroundResource(R.drawable.bg_template_tab_selected);
            }
        };
        // Both paddings come from the value 8 passed through the LliL_2 helper together with the
        // context.
        int padding = LliL_2.iiLl丨11LI(context, 8);
        int paddingY = LliL_2.iiLl丨11LI(context, 8);
        colorTransitionTitleView.setGravity(Gravity.CENTER);
        colorTransitionTitleView.setPadding(padding, paddingY, padding, paddingY);
        // The base title view switches between these two colors as a tab is deselected or
        // selected.
        colorTransitionTitleView.setNormalColor(Color.parseColor("#666666"));
        colorTransitionTitleView.setSelectedColor(Color.parseColor("#ffffff"));
        colorTransitionTitleView.setTextSize(15);
        colorTransitionTitleView.setText(this.titles.get(index));
        colorTransitionTitleView.setOnClickListener(v -> {
            viewPager.setCurrentItem(index);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        return colorTransitionTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
