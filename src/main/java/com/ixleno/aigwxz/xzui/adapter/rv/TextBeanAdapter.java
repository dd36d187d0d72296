package com.ixleno.aigwxz.xzui.adapter.rv;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ListAdapter;

/**
 * Grid cell of the materials tab: a TextBean's title and, when it has one, its icon URL.
 */
public class TextBeanAdapter extends ListAdapter<TextBean> {

    public TextBeanAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextBeanViewHolder();
    }

    private final class TextBeanViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView iconView;

        private TextBeanViewHolder() {
            super(R.layout.item_offlcal_docu_sample_list);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.iv_icon);
        }

        @Override
        public void bind(int position) {
            TextBean item = getItem(position);
            titleView.setText(item.title);
            if (!TextUtils.isEmpty(item.imgUrl)) {
                Glide.with(getContext()).load(item.imgUrl).into(iconView);
            }
        }
    }
}
