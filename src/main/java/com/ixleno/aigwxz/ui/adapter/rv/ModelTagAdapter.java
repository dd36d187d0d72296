/*
 * Shows selectable model tags, each with a name and a remote icon, and keeps the selection as a
 * flag on each data item. toggleSelection flips one item's flag and redraws that row, and convert
 * styles the row from the flag. getSelectedModels reads the flags back, so selection survives
 * recycling and rebinding.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;

import java.util.ArrayList;
import java.util.List;

public class ModelTagAdapter extends BaseQuickAdapter<ModelBean, BaseViewHolder> {

    public ModelTagAdapter() {
        super(R.layout.item_mode_tag);
    }

    public void toggleSelection(int adapterPosition) {
        // Out-of-range positions, including -1, are ignored without error.
        if(adapterPosition >= 0 && adapterPosition < getData().size()){
            ModelBean item = getData().get(adapterPosition);
            item.setSelected(!item.isSelected());
            // Only the changed row is rebound, which reapplies its tint and selected state through
            // convert.
            notifyItemChanged(adapterPosition);
        }
    }

    /**
     * Returns a new list in data order, which is empty when nothing is selected.
     */
    public List<ModelBean> getSelectedModels(){
        List<ModelBean> selectedModels = new ArrayList<>();
        for (ModelBean model : getData()) {
            if(model.isSelected()){
                selectedModels.add(model);
            }
        }
        return selectedModels;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ModelBean item) {
        holder.setText(R.id.m_deep_thinking_tv, item.name);
        ImageView iconView = holder.getView(R.id.m_deep_thinking_iv);
        Glide.with(getContext()).load(item.getIconUrl()).into(iconView);
        if(item.isSelected()){
            // The tint is set after the icon load starts: white when selected, grey otherwise.
            iconView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }else {
            iconView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
        }
        TextView titleView = holder.getView(R.id.m_deep_thinking_tv);
        View llBg = holder.getView(R.id.llBg);
        // Selected state is passed to the title and the background view, so any state-dependent
        // styling declared for them follows the flag.
        titleView.setSelected(item.isSelected());
        llBg.setSelected(item.isSelected());
    }

}
