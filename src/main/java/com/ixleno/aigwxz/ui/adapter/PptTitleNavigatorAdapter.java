/*
 * Builds one clickable tab title per index for a CommonNavigator from the inherited titles, with
 * views inflated from layout_home_indicator_ppt. It works like the home variant, except that
 * selected titles use title_color and deselected ones c_bfbfbf, both at a fixed size. A click
 * moves the shared ViewPager to the title's index, and getIndicator returns null, so no indicator
 * is drawn.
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

public class PptTitleNavigatorAdapter extends BaseTitleNavigatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each call creates a fresh view with its own listeners, tied to this one index.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_indicator_ppt);

        TextView title = titleView.findViewById(R.id.home_indicator_text);
        ImageView image = titleView.findViewById(R.id.home_indicator_ima);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            // The index here is the callback's own and shadows the outer index. The body uses
            // neither.
            @Override
            public void onSelected(int index, int totalCount) {
                // Selected: the marker image is shown and the text is rewrapped in a bold span.
                // Copying the text to a plain String first drops the previous span, so bold and
                // normal never accumulate.
                image.setVisibility( View.VISIBLE );
                title.setTextColor( ContextCompat.getColor( context, R.color.title_color ) );
                // The size is 20 in both states, so selection changes only color, weight and
                // image; setTextSize(float) interprets 20 as scaled sp.
                title.setTextSize( 20f );
                SpannableString spannableString = new SpannableString( title.getText().toString() );
                spannableString.setSpan( new StyleSpan( Typeface.BOLD ), 0, spannableString.length(), 0 );
                title.setText( spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Deselected: GONE hides the image without reserving its space, and the color
                // switches to c_bfbfbf.
                image.setVisibility( View.GONE );
                title.setTextColor( ContextCompat.getColor( context, R.color.c_bfbfbf ) );
                title.setTextSize( 20f );
                SpannableString spannableString = new SpannableString( title.getText().toString() );
                spannableString.setSpan( new StyleSpan( Typeface.NORMAL ), 0, spannableString.length(), 0 );
                title.setText( spannableString);

            }
        });

        titleView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the outer final index captured for this title, not the listener parameters
                // above.
                viewPager.setCurrentItem( index );
                // Runs after the page switch, passing the clicked view with an empty string.
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        } );
        // Set after the listeners are attached; the callbacks restyle whatever text the view
        // holds. index must be below titles.size().
        title.setText( titles.get( index ) );

        return titleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator line.
        return null;
    }
}
