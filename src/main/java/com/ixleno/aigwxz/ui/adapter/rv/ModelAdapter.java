/*
 * Lists selectable models, with each row showing a name, a logo loaded with Glide, a nested list
 * of tags and a check state. The adapter tracks one selected position. Lifting a finger on a row's
 * tag list only reports that row's position to the listener. The selection changes only when
 * setSelectedPosition is called, which refreshes the old and new rows.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;

public class ModelAdapter extends BaseQuickAdapter<ModelBean, BaseViewHolder> {

    public interface OnModelSelectListener {
        void onSelect(int position);
    }

    private OnModelSelectListener listener;
    /**
     * Starts at 0, so the first model shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public ModelAdapter() {
        super(R.layout.item_model);
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        int lastSelected = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed so the old check clears and the new one appears. A previous
        // value of -1 means there is no row to clear.
        if (lastSelected != -1) notifyItemChanged(lastSelected);
        notifyItemChanged(selectedPosition);
    }

    public ModelBean getSelectedModel() {
        // Returns null when the position is out of range, for example on an empty list with the
        // default position 0.
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition);
        }
        return null;
    }

    public void setOnModelSelectListener(OnModelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ModelBean item) {
        holder.setText(R.id.tvName, item.getPlateName());

        ImageView logo = holder.getView(R.id.ivLogo);
        Glide.with(getContext()).load(item.getIconUrl()).into(logo);

        RecyclerView rvTags = holder.getView(R.id.rvModelTag);
        // A new tag adapter is built on every bind, so a recycled row never keeps the tags of the
        // model it showed before.
        rvTags.setAdapter(createTagAdapter(item));

        // The lambda captures this bind's item, so a lifted finger reports the position of the
        // model now shown in the row.
        rvTags.setOnTouchListener((v, event) -> onTouch(item, v, event));
        View checkBox = holder.getView(R.id.ivCheckBox);
        View clSelected = holder.getView(R.id.clSelected);
        // Comparing the item's current position with selectedPosition sets the selected state of
        // both views. With position 2 selected, only the third row gets it.
        checkBox.setSelected(getItemPosition(item) == selectedPosition);
        clSelected.setSelected(getItemPosition(item) == selectedPosition);
    }

    @NonNull
    private TextAdapter createTagAdapter(ModelBean item) {
        TextAdapter tagAdapter = new TextAdapter(getContext(), R.layout.item_model_introduce);
        tagAdapter.setData(item.getTags());
        return tagAdapter;
    }

    // 松手时通知选中当前条目，不消费触摸事件
    private boolean onTouch(ModelBean item, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (this.listener != null) this.listener.onSelect(getItemPosition(item));
        }
        // Returning false leaves the event to the tag list, so the list still handles its own
        // touches.
        return false;
    }
}
