/*
 * Shows SendBottomBean entries as rows, each with a title and an image that Glide loads from the
 * bean's picture value.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SendBottomBean;

public class SendBottomAdapter extends BaseQuickAdapter<SendBottomBean, SendBottomAdapter.SendBottomViewHolder> {


    public SendBottomAdapter( ) {
        super(R.layout.adapter_send_bottom);
    }

    @Override
    protected void convert(@NonNull SendBottomViewHolder holder, SendBottomBean bean) {
        ImageView sendBottomPic = holder.getView(R.id.send_bottom_pic);
        TextView sendBottomTitle = holder.getView(R.id.send_bottom_title);
        // Glide.with(view) ties the load to that view's lifecycle. Loading into a recycled
        // ImageView replaces any earlier load still pending for that view.
        Glide.with(sendBottomPic)
                .load(bean.getSendBottomPic())
                .into(sendBottomPic);
        sendBottomTitle.setText(bean.getSendBottomTitle());
    }

    static class SendBottomViewHolder extends BaseViewHolder {
        public SendBottomViewHolder(@NonNull View view) {
            super(view);
        }
    }

}
