/*
 * A BaseQuickAdapter list of examples with one selectable row. setSelectedPosition moves the index
 * and redraws only the two rows involved, convert picks the selected or normal icon for each row,
 * and getSelectedItem reads the chosen example back.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ExampleItem;

public class ExampleListAdapter extends BaseQuickAdapter<ExampleItem, BaseViewHolder> {
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public ExampleListAdapter() {
        super(R.layout.item_example_list);
    }

    /**
     * Out-of-range positions and re-selecting the current row are ignored. Both the old and the
     * new row are redrawn so only one shows the selected icon.
     */
    public void setSelectedPosition(int position) {
        if(position >= 0 && position < getItemCount()) {
            int previousPosition = selectedPosition;
            if(previousPosition == position) {
                return;
            }
            selectedPosition = position;
            // Going from -1 to 0 redraws only row 0; going from 1 to 3 redraws rows 1 and 3.
            if(previousPosition != -1) {
                notifyItemChanged(previousPosition);
            }
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Returns null when nothing is selected or when the selected position lies beyond the current
     * data.
     */
    public ExampleItem getSelectedItem() {
        // The bound is checked against the data list because the list can shrink after a selection
        // is made; nothing here resets selectedPosition.
        if(selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition);
        }
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExampleItem data) {
        ImageView ivSelected = holder.getView(R.id.ivSelected);
        // Selection is compared by the item's position in the data, not by the item itself.
        if (getItemPosition(data) == selectedPosition) {
            ivSelected.setImageResource(R.mipmap.icon_example_selected);
        } else {
            ivSelected.setImageResource(R.mipmap.icon_rb_normal);
        }
        holder.setText(R.id.tvText, data.getContent());
    }
}
