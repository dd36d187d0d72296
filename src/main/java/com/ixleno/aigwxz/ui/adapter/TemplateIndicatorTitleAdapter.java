/*
 * Builds pager tab titles drawn as chips. The selected tab gets white bold text on the selected
 * background drawable, and the others get title_color_new text on the unselected drawable. Clicks
 * go through onTitleClicked, which moves the inherited viewPager to the tab's index and then
 * records the click. The look changes only in the selected and deselected callbacks.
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

public class TemplateIndicatorTitleAdapter extends BaseTitleNavigatorAdapter {

    private void onTitleClicked(int index, View v) {
        // The pager switches page before the click is recorded.
        viewPager.setCurrentItem(index);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public ilL1lLlu4e28_2 getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_template_indicator);
        TextView textView = commonPagerTitleView.findViewById(R.id.tv_indicator_text);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            // 选中时
            @Override
            public void onSelected(int index, int totalCount) {
                //选中时字体变白色，使用选中背景
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                // The background changes together with the text color, so both the chip and its
                // text mark the selection.
                textView.setBackgroundResource(R.drawable.rect_template_navigate_selected);
                // Rebuilding from plain text keeps bold spans from piling up across repeated
                // selections.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }
             // 没有选中时
            @Override
            public void onDeselected(int index, int totalCount) {
                // 未选中时字体变成 title_color_new ，使用未选中背景
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color_new));
                // Restores the unselected background so a tab that loses selection no longer looks
                // selected.
                textView.setBackgroundResource(R.drawable.rect_template_navigate_unselected);
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                // The NORMAL span on rebuilt plain text clears the bold set while the tab was
                // selected.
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
