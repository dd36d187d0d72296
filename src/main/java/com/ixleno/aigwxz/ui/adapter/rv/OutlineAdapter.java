/*
 * Lists outline titles as plain strings, one row per string in the item_step_write_outline_list
 * layout.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;

public class OutlineAdapter extends ListAdapter<String> {
    public OutlineAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OutlineViewHolder();
    }

    /**
     * Inflates its layout in the constructor and caches the views, so bind only has to set text.
     */
    private final class OutlineViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView deleteView;

        private OutlineViewHolder() {
            super(R.layout.item_step_write_outline_list);

            titleView = (TextView) findViewById(R.id.tv_title);
            deleteView = (ImageView) findViewById(R.id.iv_delete);
        }

        @Override
        public void bind(int position) {
            String title = getItem(position);

            // Each row shows the string at its position unchanged.
            titleView.setText(title);
        }
    }
}
