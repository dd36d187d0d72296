package com.ixleno.aigwxz.xzui.adapter.rv;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

import java.util.Locale;

/**
 * The target formats of the video conversion, one selected (the first by default). The selected
 * format is the file extension of the output, e.g. ".avi".
 */
public class VideoFormatAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public VideoFormatAdapter() {
        super(R.layout.adapter_format);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        boolean selected = holder.getBindingAdapterPosition() == selectedPosition;
        holder.setText(R.id.content_btn, item.title);
        holder.getView(R.id.content_btn).setBackgroundColor(selected ? Color.parseColor("#5490FF") : Color.parseColor("#B0B0B0"));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public String getSelectedFormat() {
        return "." + getItem(selectedPosition).title.toLowerCase(Locale.ROOT);
    }
}
