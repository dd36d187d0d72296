/*
 * Lists writing entries with one row type for every item, each row showing a title and a local
 * drawable.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

public class WritingAdapter extends ListAdapter<TextBean> {


    Integer sourceType=0;
    public WritingAdapter(Context context,Integer sourceType) {
        super(context);
        this.sourceType = sourceType;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WritingHolder();
    }

    private final class WritingHolder extends CommonViewHolder {

        private final TextView titleView;
        private final ImageView iconView;
        private final LinearLayout rootLayout;

        private WritingHolder() {
            super(R.layout.item_hot_writing_list_v2);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.iv_icon);
            rootLayout = findViewById(R.id.adapter);
        }

        @Override
        public void bind(int position) {
            TextBean bean = getItem(position);

            titleView.setText(bean.title);
            // imgId is used directly as a drawable resource id, so it must name a resource in the
            // app.
            iconView.setImageResource(bean.imgId);
        }
    }

}
