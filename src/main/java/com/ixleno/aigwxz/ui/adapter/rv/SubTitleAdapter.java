/*
 * Lists a document type's SubTitle entries through the ListAdapter base. onCreateViewHolder makes
 * a holder that inflates the example row and caches its title and check views, and bind fills
 * those views from the item at the position.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;

/**
 * Title examples of a document type for the step writer; a check mark shows on the selected one.
 */
public class SubTitleAdapter extends ListAdapter<DocumentInfoBean.SubTitle> {

    public SubTitleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubTitleViewHolder();
    }

    private final class SubTitleViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView selectView;

        private SubTitleViewHolder() {
            super(R.layout.item_step_write_title_example_list);
            titleView = findViewById(R.id.tv_title);
            selectView = findViewById(R.id.iv_select);
        }

        @Override
        public void bind(int position) {
            DocumentInfoBean.SubTitle item = getItem(position);
            titleView.setText(item.getDictNameApp());
            // Selection lives in each item's own flag, so whoever changes it must update the items
            // and refresh the list; with GONE, unselected rows leave no space for the mark.
            selectView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}
