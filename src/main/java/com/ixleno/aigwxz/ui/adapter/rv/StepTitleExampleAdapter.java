/*
 * Lists SubKeyWord title examples, each showing its dictNameApp text and a select mark. The holder
 * inflates item_step_write_title_example_list itself, and bind reads the item at the position from
 * the outer adapter.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;

public class StepTitleExampleAdapter extends ListAdapter<DocumentInfoBean.SubKeyWord> {

    public StepTitleExampleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same holder is used for every view type; it inflates its own layout.
        return new StepTitleExampleViewHolder();
    }

    private final class StepTitleExampleViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final ImageView selectView;

        private StepTitleExampleViewHolder() {
            super(R.layout.item_step_write_title_example_list);
            titleView = findViewById(R.id.tv_title);
            selectView = findViewById(R.id.iv_select);
        }

        @Override
        public void bind(int position) {
            titleView.setText(StepTitleExampleAdapter.this.getItem(position).getDictNameApp());
            // The mark follows the item's selected flag on every bind, so recycled rows do not
            // keep an earlier row's mark. To show a new selection, a caller has to change the
            // flags and refresh the rows.
            if (StepTitleExampleAdapter.this.getItem(position).isSelected()) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.GONE);
            }
        }
    }

}
