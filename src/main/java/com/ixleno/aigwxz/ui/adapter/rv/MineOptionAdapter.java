/*
 * Shows a menu of TextBean2 options, each with a title, an icon and either a tip text or an arrow,
 * using BaseQuickAdapter to inflate item_mine_option rows and call convert. The adapter also keeps
 * a selected index and a ChargeInfo that callers set and read back. The row binding in convert
 * uses only the bean passed to it.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.manager.bean.ChargeInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean2;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.baseutils.image.ImageLoader;

public class MineOptionAdapter extends BaseQuickAdapter<TextBean2, MineOptionAdapter.MineOptionViewHolder> {

    int selectedIndex = 0;
    private ChargeInfo chargeInfo;

    public MineOptionAdapter() {
        super(R.layout.item_mine_option);
    }

    /**
     * Only stores the index; convert does not read it, so a caller that needs the rows to reflect
     * the change must refresh them.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    @Override
    protected void convert(@NonNull MineOptionAdapter.MineOptionViewHolder viewHolder, TextBean2 textBean) {
        viewHolder.titleView.setText(textBean.title);
        ImageLoader.with(getContext())
                .config()
                .load(textBean.imgId)
                .into(viewHolder.iconView);
        // Either the tip or the arrow is visible after each bind, never both. This matters because
        // recycled holders keep the visibility left by the previous row. For example, text "New"
        // shows the tip "New" and hides the arrow.
        if (StringUtil.isEmpty(textBean.text)) {
            viewHolder.tipView.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tipView.setVisibility(View.VISIBLE);
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.tipView.setText(textBean.text);

        }
    }

    /**
     * Uses a caller-chosen row layout; convert still expects the tv, iv, tv_tip and m_arrow_iv
     * views that the holder looks up.
     */
    public MineOptionAdapter(int layoutResId) {
        super(layoutResId);
    }

    static class MineOptionViewHolder extends BaseViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final TextView tipView;
        private final ImageView arrowView;

        public MineOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = findView(R.id.tv);
            iconView = findView(R.id.iv);
            tipView = findView(R.id.tv_tip);
            arrowView = findView(R.id.m_arrow_iv);

        }
    }
}
