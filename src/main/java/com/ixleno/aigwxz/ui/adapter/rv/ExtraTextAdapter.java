/*
 * Shows TextBean entries as rows and highlights one position, chosen by selectedIndex. The host
 * reads or changes that index through the getter and setter. A change redraws every row, and bind
 * compares each row's position with the index to pick the selected or the normal look.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

public class ExtraTextAdapter extends ListAdapter<TextBean> {

    /**
     * Starts at 1, so the second row is highlighted until setSelectedIndex is called. An index
     * outside the list highlights no row.
     */
    private int selectedIndex = 1;
    private int layoutRes = R.layout.item_orginal_extra;

    public ExtraTextAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExtraTextViewHolder();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh is needed because both the previously highlighted row and the newly
        // highlighted row must be rebound.
        notifyDataSetChanged();
    }

    private final class ExtraTextViewHolder extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder>.CommonViewHolder {

        private final TextView contentView = findViewById(R.id.content_tv);
        private final ImageView iconView = findViewById(R.id.iv);
        private final LinearLayout itemLayout = findViewById(R.id.item_ll);

        private ExtraTextViewHolder() {
            super(layoutRes);
        }

        @Override
        public void bind(int position) {
            TextBean textBean = getItem(position);
            contentView.setText(textBean.title);
            // The selected row gets a selected layout, theme-colour text and the imgId2 icon. For
            // example, with selectedIndex 1, row 1 takes this branch, while rows 0 and 2 take the
            // other branch and use imgId.
            if (position == selectedIndex) {
                itemLayout.setSelected(true);
                contentView.setTextColor(getColor(R.color.theme_color));
                iconView.setBackgroundResource(textBean.imgId2);
            } else {
                itemLayout.setSelected(false);
                contentView.setTextColor(getColor(R.color.title_color));
                iconView.setBackgroundResource(textBean.imgId);
            }
        }
    }

    /**
     * Lets callers supply another row layout, which each holder reads when it is created.
     */
    public ExtraTextAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }
}
