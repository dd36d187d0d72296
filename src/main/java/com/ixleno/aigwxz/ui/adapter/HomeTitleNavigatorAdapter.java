/*
 * Builds one clickable tab title per index for a CommonNavigator, using the inherited titles and
 * viewPager. Each title view is inflated from layout_home_indicator. Its selection callbacks
 * restyle it: marker image, color and bold weight. A click switches the ViewPager to that title's
 * index. No indicator is drawn.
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

public class HomeTitleNavigatorAdapter extends BaseTitleNavigatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context,final int index) {
        // A new view and new listeners are made on every call; nothing is cached per index.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_indicator);

        TextView title = titleView.findViewById(R.id.home_indicator_text);
        ImageView image = titleView.findViewById(R.id.home_indicator_ima);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            // The index parameter shadows the outer index. Only the captured outer index is used,
            // and only for clicks.
            @Override
            public void onSelected(int index, int totalCount) {
                // Selected state shows the marker image and uses the theme color. The current text
                // is copied to a plain String and rewrapped in a bold span, so any earlier style
                // span is dropped rather than stacked.
                image.setVisibility( View.VISIBLE );
                title.setTextColor( ContextCompat.getColor( context, R.color.theme_color ) );
                SpannableString spannableString = new SpannableString( title.getText().toString() );
                spannableString.setSpan( new StyleSpan( Typeface.BOLD ), 0, spannableString.length(), 0 );
                title.setText( spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Mirrors onSelected: GONE removes the image from layout, the color reverts to
                // title_color, and a NORMAL span replaces the bold one.
                image.setVisibility( View.GONE );
                title.setTextColor( ContextCompat.getColor( context, R.color.title_color ) );
                SpannableString spannableString = new SpannableString( title.getText().toString() );
                spannableString.setSpan( new StyleSpan( Typeface.NORMAL ), 0, spannableString.length(), 0 );
                title.setText( spannableString);

            }
        });

        titleView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewPager is used without a null check, so setViewPager must have been called
                // before any title is clicked.
                viewPager.setCurrentItem( index );
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        } );
        // The text is set once here, and the selection callbacks read it back from the view, so
        // restyling keeps this title; index must be below titles.size().
        title.setText( titles.get( index ) );

        return titleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With no indicator, selection is shown only through each title's image, color and weight.
        return null;
    }
}
