/*
 * Shows each OriginalExtraInfo as a button labelled with its extra text. When its select flag is
 * set, the button has white text on one rounded background, and otherwise it has title-colour text
 * on another.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.OriginalExtraInfo;

public class OriginalExtraAdapter extends BaseQuickAdapter<OriginalExtraInfo, OriginalExtraAdapter.OriginalExtraViewHolder> {

    public OriginalExtraAdapter() {
        super(R.layout.adapter_original_extra_function);
    }


    @Override
    protected void convert(@NonNull OriginalExtraViewHolder holder, OriginalExtraInfo originalExtraInfo) {
        TextView functionBtn = holder.getView(R.id.original_function_btn);
        functionBtn.setText(originalExtraInfo.getExtraText());

        // Both branches set the text colour and the background, so a recycled view never keeps the
        // look of the item it showed before.
        if (originalExtraInfo.isSelect()) {
            functionBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            functionBtn.setBackgroundResource(R.drawable.rect_5490ff_14);
        } else {
            functionBtn.setTextColor(getContext().getResources().getColor(R.color.title_color));
            functionBtn.setBackgroundResource(R.drawable.rect_ebf2ff_14);
        }

    }

    static class OriginalExtraViewHolder extends BaseViewHolder {
        public OriginalExtraViewHolder(@NonNull View view) {
            super(view);
        }
    }


}
