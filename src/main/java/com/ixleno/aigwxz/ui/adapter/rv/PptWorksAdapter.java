/*
 * Shows PPT works with a title, a time, a rounded cover image and a status label. The status label
 * appears only while a work is being made or after it failed. Taps on the more icon are registered
 * as child clicks, so the screen can handle them through the base adapter's child click listener.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.PPTWorkItemBean;
import com.ixleno.baseutils.image.ImageLoader;

public class PptWorksAdapter extends BaseQuickAdapter<PPTWorkItemBean, PptWorksAdapter.PptWorksViewHolder> {
    public PptWorksAdapter() {
        super(R.layout.item_ppt_works_management);
        // Registers the more icon for child clicks; without this, taps on that icon would not
        // reach the child click listener.
        addChildClickViewIds(R.id.more_iv);
    }

    @Override
    protected void convert(@NonNull PptWorksViewHolder holder, PPTWorkItemBean item) {
        holder.titleView.setText(item.getPptName());
        holder.timeView.setText(item.getTime());
        ImageLoader.with(getContext()).transform(R.mipmap.ic_def_ppt, R.mipmap.ic_def_ppt, "round", 7)//圆角
                .load(item.getCoverLinkAll()).into(holder.coverView);

        // Status 0 shows the in-progress label, status 2 shows the failure label, and any other
        // value hides it. Every branch sets visibility, since a recycled row would otherwise keep
        // the label of its earlier item.
        if (item.getStatus() == 0) {
            holder.statusView.setText("制作中...");
            holder.statusView.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            holder.statusView.setText("制作失败");
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }

    static class PptWorksViewHolder extends BaseViewHolder {

        private final TextView titleView;
        private final TextView timeView;
        private final ImageView coverView;
        private final TextView statusView;

        public PptWorksViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = findView(R.id.title_tv);
            timeView = findView(R.id.time_tv);
            coverView = findView(R.id.head_iv);
            statusView = findView(R.id.head_state_tv);
        }
    }
}
