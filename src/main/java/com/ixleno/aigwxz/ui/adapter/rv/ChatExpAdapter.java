/*
 * Shows each TextBean's content text in the single TextView of an item_chat_exp row;
 * BaseQuickAdapter inflates the rows, creates ChatExpViewHolder instances and calls convert for
 * each one.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

public class ChatExpAdapter extends BaseQuickAdapter<TextBean, ChatExpAdapter.ChatExpViewHolder> {

    public ChatExpAdapter() {
        super(R.layout.item_chat_exp);
        // Registers the tv view for child clicks, so taps on the text go to the child-click
        // listener set on this adapter.
        addChildClickViewIds(R.id.tv);
    }

    @Override
    protected void convert(@NonNull ChatExpViewHolder viewHolder, TextBean textBean) {
        viewHolder.textView.setText(textBean.content);
    }

    static class ChatExpViewHolder extends BaseViewHolder {
        private final TextView textView;

        public ChatExpViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = findView(R.id.tv);
        }
    }

}
