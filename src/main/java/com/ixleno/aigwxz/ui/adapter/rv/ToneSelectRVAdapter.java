/*
 * Shows tone choices, each with a title, an icon and a container background, all taken from
 * resource ids on each item; convert binds them through a custom holder that caches the three
 * views once.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

public class ToneSelectRVAdapter extends BaseQuickAdapter<TextBean, ToneSelectRVAdapter.Holder> {

    public ToneSelectRVAdapter() {
        super(R.layout.item_tone_select);
    }

    @Override
    protected void convert(@NonNull Holder holder, TextBean item) {
        // imgId is applied as the icon's background rather than its image, and imgId2 as the row
        // background; both must be drawable resource ids.
        holder.iconView.setBackgroundResource(item.imgId);
        holder.titleView.setText(item.title);
        holder.container.setBackgroundResource(item.imgId2);
    }

    /**
     * Public and static with a single View constructor, so the base adapter can build it for each
     * inflated row; the views are found once here instead of on every bind.
     */
    public static class Holder extends BaseViewHolder {

        private final ImageView iconView;
        private final TextView titleView;
        private final ConstraintLayout container;

        public Holder(@NonNull View itemView) {
            super(itemView);


            iconView = (ImageView) findView(R.id.iv);
            titleView = (TextView) findView(R.id.tv);
            container = (ConstraintLayout) findView(R.id.cl);
        }
    }


}
