/*
 * Shows TextBean items as tiles, each with the item's image resource as its background and its
 * title as the label, in the adapter_year_end_hot layout chosen in the constructor.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class HotTextAdapter extends ListAdapter<TextBean> {
    private int layoutResId = -1;

    public HotTextAdapter(@NonNull Context context) {
        super(context);

        layoutResId = R.layout.adapter_year_end_hot;
    }

    /**
     * Gains every list passed to setData and is never cleared in this class, so two calls with
     * three items each leave six entries here while the adapter itself shows only the latest list.
     */
    List<TextBean> items = new ArrayList<>();
    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);

        if (data != null) {
            items.addAll(data);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotViewHolder();
    }

    private final class HotViewHolder extends CommonViewHolder {
        private final LinearLayout picLayout;
        private final TextView nameView;

        private HotViewHolder() {
            super(layoutResId);

            picLayout = (LinearLayout) findViewById(R.id.m_pic_ll);
            nameView = (TextView) findViewById(R.id.m_name_tv);
        }

        @Override
        public void bind(int position) {
            TextBean textBean = getItem(position);

            // imgId is applied as a drawable resource id for the layout background, not as an
            // image view source.
            picLayout.setBackgroundResource(textBean.imgId);
            nameView.setText(textBean.title);
        }
    }
}
