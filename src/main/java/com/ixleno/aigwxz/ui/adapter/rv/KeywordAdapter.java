/*
 * Binds each TextBean's title into the name view of a flexbox chip layout; this adapter gives the
 * chips no click handling or selection state.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

/**
 * Topic chips: each item's title in a chip of a wrapping row.
 */
public class KeywordAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public KeywordAdapter() {
        super(R.layout.adapter_floxbox);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        holder.setText(R.id.m_name_tv, item.title);
    }
}
