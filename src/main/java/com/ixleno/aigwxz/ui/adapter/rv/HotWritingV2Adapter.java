/*
 * Shows writing entries as a title with an icon loaded from a URL, using its own row layout. Rows
 * are bound by position from the base list adapter's data. No click handling is added here beyond
 * what the base adapter wires.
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

public class HotWritingV2Adapter extends ListAdapter<TextBean> {
    public HotWritingV2Adapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotWritingV2ViewHolder();
    }

    private final class HotWritingV2ViewHolder extends CommonViewHolder{

        private final TextView titleView;
        private final ImageView iconView;
        private final LinearLayout container;

        private HotWritingV2ViewHolder() {
            super(R.layout.item_hot_writing_list_v2);

            titleView = (TextView) findViewById(R.id.tv_title);
            iconView = (ImageView) findViewById(R.id.iv_icon);
            container = (LinearLayout) findViewById(R.id.adapter);
        }


        @Override
        public void bind(int position) {
            TextBean item = getItem(position);

            titleView.setText(item.title);
            // getContext here is the enclosing adapter's context; imgUrl is loaded into the icon
            // view through the shared image loader.
            ImageLoader.with(getContext()).request().load(item.imgUrl).into(iconView);
        }
    }
}
