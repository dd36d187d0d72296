/*
 * Shows a list of strings, one per row, in the layout held by layoutRes, and each row's text is
 * set from the item at its position. The host supplies the items through the base adapter, and the
 * holders created here read them back when a row is bound.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;

public class CollectInstructionAdapter extends ListAdapter<String> {
    /**
     * Row layout used by every holder. The two-argument constructor replaces it, and each holder
     * reads it when constructed, so it must be set before the first row is created.
     */
    private int layoutRes = R.layout.adapter_collect_instruction;

    public CollectInstructionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectViewHolder();
    }

    private final class CollectViewHolder extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder>.CommonViewHolder {

        private final ImageView deleteView = findViewById(R.id.iv_delete);
        private final TextView contentView = findViewById(R.id.tv_content);

        private CollectViewHolder() {
            super(layoutRes);
        }

        @Override
        public void bind(int position) {
            contentView.setText(getItem(position));
        }
    }

    /**
     * Works like the one-argument constructor but inflates rows from the given layout instead of
     * the default.
     */
    public CollectInstructionAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }
}
