/*
 * Shows tool entries, each with an icon, a name and a round badge background whose colour cycles
 * through four drawables by row position.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ToolsData;

public class ToolAdapter extends BaseQuickAdapter<ToolsData, BaseViewHolder> {

    public ToolAdapter() {
        super(R.layout.item_tools);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToolsData item) {
        // 按位置轮换图标背景
        int colorIndex = helper.getAdapterPosition() % 4;
        int badgeRes;
        // Example: positions 0, 1, 2, 3 and 4 get green, gold, teal, red and green again. The
        // default branch also catches a negative adapter position, whose remainder is negative.
        switch (colorIndex) {
            case 1:
                badgeRes = R.drawable.bg_circle_home_gold;
                break;
            case 2:
                badgeRes = R.drawable.bg_circle_home_teal;
                break;
            case 3:
                badgeRes = R.drawable.bg_circle_home_red;
                break;
            default:
                badgeRes = R.drawable.bg_circle_home_green;
                break;
        }
        helper.setBackgroundResource(R.id.iconBadge, badgeRes);

        // 设置图标
        helper.setImageResource(R.id.ivToolsIcon, item.resId);

        // 设置文本
        helper.setText(R.id.tvToolsName, item.name);
    }

}
