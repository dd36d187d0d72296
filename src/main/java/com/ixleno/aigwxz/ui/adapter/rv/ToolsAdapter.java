/*
 * Shows tool entries with an icon, a name and a description. Each icon sits on a badge background
 * that cycles through four drawables by row position.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ToolsData;

public class ToolsAdapter extends BaseQuickAdapter<ToolsData, BaseViewHolder> {

    public ToolsAdapter() {
        super(R.layout.item_tools_v2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ToolsData item) {
        // Position modulo 4 picks the badge. Row 5 gives 1 and the gold drawable. Row 4 gives 0
        // and falls to the green default, as does -1 when the holder has no position.
        int pos = holder.getAdapterPosition() % 4;
        int badgeRes;
        switch (pos) {
            case 1: badgeRes = R.drawable.bg_circle_home_gold; break;
            case 2: badgeRes = R.drawable.bg_circle_home_teal; break;
            case 3: badgeRes = R.drawable.bg_circle_home_red;  break;
            default: badgeRes = R.drawable.bg_circle_home_green;
        }

        holder.setBackgroundResource(R.id.iconBadge, badgeRes);
        holder.setImageResource(R.id.ivToolsIcon, item.resId);
        holder.setText(R.id.tvToolsName, item.name);
        holder.setText(R.id.tvToolsDes,  item.title);
    }
}
