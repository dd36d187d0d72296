package com.ixleno.aigwxz.ui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ToolsData;

/**
 * A grid of tools whose icon badge colour cycles by position.
 */
public class ToolAdapter extends BaseQuickAdapter<ToolsData, BaseViewHolder> {

    public ToolAdapter() {
        super(R.layout.item_tools);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToolsData item) {
        // 按位置轮换图标背景
        int position = helper.getAdapterPosition() % 4;
        int color;
        switch (position) {
            case 1:
                color = R.drawable.bg_circle_home_gold;
                break;
            case 2:
                color = R.drawable.bg_circle_home_teal;
                break;
            case 3:
                color = R.drawable.bg_circle_home_red;
                break;
            default:
                color = R.drawable.bg_circle_home_green;
                break;
        }
        // color holds a drawable resource, not a colour value.
        helper.setBackgroundResource(R.id.iconBadge, color);

        // 设置图标
        helper.setImageResource(R.id.ivToolsIcon, item.resId);

        // 设置文本
        helper.setText(R.id.tvToolsName, item.name);
    }

}
