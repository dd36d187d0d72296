/*
 * Lists TextBean items as rows with a title and an icon, built through the ListAdapter view-holder
 * scheme. onCreateViewHolder returns a holder that inflates its own layout and looks up its views
 * once. bind then fills those views from the item at the given position, loading the icon through
 * ImageLoader with the adapter's context.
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
import com.ixleno.baseutils.image.ImageLoader;

public class HotWritingAdapter2 extends ListAdapter<TextBean> {

    public HotWritingAdapter2(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are not read here, because the holder inflates
        // item_hot_writing_list_v2 itself; every row therefore uses the same layout.
        return new HotWritingViewHolder();
    }

    private final class HotWritingViewHolder extends CommonViewHolder {

        private final TextView titleView;
        private final ImageView iconView;
        private final LinearLayout contentLayout;

        private HotWritingViewHolder() {
            super(R.layout.item_hot_writing_list_v2);
            titleView = findViewById(R.id.tv_title);
            iconView = findViewById(R.id.iv_icon);
            contentLayout = findViewById(R.id.adapter);
        }

        @Override
        public void bind(int position) {
            // The item is read from the outer adapter at bind time, so a row always shows the
            // current data at that position.
            TextBean textBean = HotWritingAdapter2.this.getItem(position);
            titleView.setText(textBean.title);
            // imgId goes to the loader as the image source, and the loader draws the result into
            // the icon view.
            ImageLoader.with(HotWritingAdapter2.this.getContext())
                    .config()
                    .load(textBean.imgId)
                    .into(iconView);
        }
    }

}
