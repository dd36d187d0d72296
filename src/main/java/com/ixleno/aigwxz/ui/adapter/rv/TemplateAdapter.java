/*
 * Shows presentation templates, each with a cover image and a title, and puts a selection mark on
 * at most one row. The selection is stored as a position. setSelectedPosition refreshes the old
 * and new rows, and convert shows the mark only on the row whose position equals it.
 * getSelectedItem and indexOfId translate between that position, items and ids.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.utils.widget.DensitySettingTransformation;
import com.ixleno.baseutils.image.ImageLoader;

public class TemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected. The value is a position, so it does not move when items are
     * inserted or removed.
     */
    private int selectedPosition = -1;

    public TemplateAdapter() {
        super(R.layout.item_be_common_template);
    }


    public void setSelectedPosition(int position) {
        int lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed so the mark leaves the old row and appears on the new one.
        // Selecting the same position refreshes that row twice.
        notifyItemChanged(lastSelectedPosition);

        notifyItemChanged(selectedPosition);
    }

    public ListPptTemplateItemBean getSelectedItem() {
        // Returns null when nothing is selected or the position is past the current list, for
        // example after the list shrank.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return null;
        }

        return getItem(selectedPosition);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Linear scan that returns the first matching index, or -1 if none matches. Each item's id
     * must be non-null, because equals is called on it.
     */
    public int indexOfId(String id) {
        for(int i = 0; i < getItemCount(); i++) {
            if(getItem(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean item) {
        // The position is looked up from the item, since convert receives no position.
        int position = getItemPosition(item);
        ImageView ivImage = holder.getView(R.id.common_iv);
        ImageView selectIv = holder.getView(R.id.select_iv);
        ImageView selectBgIv = holder.getView(R.id.select_bg_iv);
        TextView textView = holder.getView(R.id.title_tv);
        String link = item.getCoverLinkAll();
        // The default template image is used both while loading and when loading fails.
        ImageLoader.with(getContext())
                .loadOptions(R.mipmap.ic_def_ppt, R.mipmap.ic_def_ppt, "round",10,new DensitySettingTransformation(getContext()))
                .load(link)
                .into(ivImage);
        if (selectedPosition == position) {
            selectIv.setVisibility(View.VISIBLE);
            selectBgIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
            selectBgIv.setVisibility(View.GONE);
        }
        textView.setText(item.getFileNameNotExt());
    }

    public TemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

}
