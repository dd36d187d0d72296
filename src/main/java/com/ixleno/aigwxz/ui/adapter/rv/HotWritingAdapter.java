/*
 * Shows hot writing entries, with each row setting a title text and an icon from the bean's
 * drawable resource id. Holders always inflate item_hot_writing_list_v3 and look up its views once
 * in the constructor.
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

public class HotWritingAdapter extends ListAdapter<TextBean> {

    public HotWritingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HotWritingViewHolder();
    }

    private final class HotWritingViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final LinearLayout adapterLayout;
        private HotWritingViewHolder(){
            super(R.layout.item_hot_writing_list_v3);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.iv_icon);
            adapterLayout = findViewById(R.id.adapter);
        }

        @Override
        public void bind(int position) {
            TextBean bean = getItem(position);
            titleView.setText(bean.title);
            // imgId is used as a resource id, so it must name a drawable in this app. The image is
            // set on every bind, which replaces the icon a reused row showed before.
            iconView.setImageResource(bean.imgId);
        }
    }
}
