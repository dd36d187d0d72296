/*
 * Shows writing entries as a title with a local drawable icon. The margins of the row container
 * are chosen by a flag given at construction. Each bind sets all four margins, so a recycled row
 * never keeps spacing from another setting.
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

public class HotWritingListAdapter extends ListAdapter<TextBean> {

    /**
     * A value of 1 selects the spaced layout, and any other value means no margins. The ==
     * comparison unboxes it, so a null value throws NullPointerException when a row binds.
     */
    Integer marginType = 0;

    public HotWritingListAdapter(Context context , Integer marginType) {
        super(context);
        this.marginType = marginType;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotWritingViewHolder();
    }

    private final class HotWritingViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final LinearLayout container;

        private HotWritingViewHolder() {
            super(R.layout.item_hot_writing_list);

            titleView = (TextView) findViewById(R.id.tv_title);
            iconView = (ImageView) findViewById(R.id.iv_icon);
            container = (LinearLayout) findViewById(R.id.adapter);
        }

        @Override
        public void bind(int position) {
            TextBean item = getItem(position);

            titleView.setText(item.title);
            // imgId must be a drawable resource id.
            iconView.setImageResource(item.imgId);

            // This cast only succeeds if the container's parent supplies margin layout params; the
            // same params object is edited and then set back so the new margins take effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();

            if (marginType == 1){
                // Margins are raw pixels, not dp, so the spacing differs between screen densities.
                layoutParams.leftMargin = 20;
                layoutParams.topMargin = 30;
                layoutParams.rightMargin = 20;
                layoutParams.bottomMargin = 30;
                container.setLayoutParams(layoutParams);
            }else {
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                container.setLayoutParams(layoutParams);
            }

        }
    }


}
