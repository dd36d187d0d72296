/*
 * Shows user reviews from TextBean items, each with a title, a text and a head image. The layout
 * is fixed for each adapter instance: item_user_evaluation by default, or the one passed to the
 * second constructor, and every holder inflates it.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

public class UserEvaluationAdapter extends ListAdapter<TextBean> {
    /**
     * Read by each holder's constructor, so it is set before any holder is created.
     */
    private int layoutResId = -1;

    public UserEvaluationAdapter(@NonNull Context context) {
        super(context);

        layoutResId = R.layout.item_user_evaluation;
    }

    public UserEvaluationAdapter(@NonNull Context context, int layoutResId) {
        super(context);

        // The given layout must contain title_tv, text_tv and head_iv views, since the holder
        // looks them up by these ids and bind writes to them.
        this.layoutResId = layoutResId;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvaluationViewHolder();
    }

    private final class EvaluationViewHolder extends CommonViewHolder {
        private final TextView titleView;
        private final TextView textView;
        private final ImageView headView;

        private EvaluationViewHolder() {
            super(layoutResId);

            titleView = (TextView) findViewById(R.id.title_tv);
            textView = (TextView) findViewById(R.id.text_tv);
            headView = (ImageView) findViewById(R.id.head_iv);
        }

        @Override
        public void bind(int position) {
            TextBean textBean = getItem(position);

            titleView.setText(textBean.title);
            textView.setText(textBean.text);
            // imgId is a local drawable resource, set directly rather than loaded from an address.
            headView.setImageResource(textBean.imgId);
        }
    }
}
