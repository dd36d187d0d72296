/*
 * Shows a list of strings, one per row, in a text view with the id content_tv.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;

/**
 * 纯文本列表 Adapter
 */
public class TextAdapter extends ListAdapter<String> {

    /**
     * Default row layout; a layout passed to the two-argument constructor must also contain
     * content_tv, or the holder's view is null.
     */
    private int layoutRes = R.layout.item_text;

    public TextAdapter(Context context) {
        super(context);
    }

    public TextAdapter(Context context, int res) {
        super(context);
        this.layoutRes = res;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    private final class TextViewHolder extends CommonViewHolder {

        private final TextView contentView;

        private TextViewHolder() {
            super(layoutRes);

            contentView = (TextView) findViewById(R.id.content_tv);

        }

        @Override
        public void bind(int position) {
            // The string is taken from the base list adapter by position and shown unchanged.
            contentView.setText(getItem(position));
        }
    }


}
