/*
 * Lists history file entries, with each row showing the file's name and content text from the
 * adapter_his_document_rv layout.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.HistoryFileInfoBean;

public class HistoryDocumentAdapter extends ListAdapter<HistoryFileInfoBean> {

    public HistoryDocumentAdapter( @NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryDocumentViewHolder();
    }

    private final class HistoryDocumentViewHolder extends CommonViewHolder {

        /**
         * These field initializers run after the super call in the constructor, so they look up
         * views inside the layout that call was given.
         */
        TextView nameView = findViewById(R.id.m_name_tv);
        TextView contentView = findViewById(R.id.m_content_tv);
        View selectView = findViewById(R.id.m_select_view);
        /**
         * Holds the bean of the last bound position, and changes on every bind of a recycled
         * holder.
         */
        HistoryFileInfoBean currentBean;
        public HistoryDocumentViewHolder() {
            super(R.layout.adapter_his_document_rv);
        }

        @Override
        public void bind(int position) {
            currentBean = getItem(position);
            nameView.setText(currentBean.getName());
            contentView.setText(currentBean.getContent());
        }
    }
}
