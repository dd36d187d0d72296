/*
 * Shows example texts, with each row giving a bean's title and content in two text views. The
 * layout is item_create_example_list unless the second constructor passes another resource, and
 * each holder inflates whichever layout is set when the holder is created.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

public class ExampleAdapter extends ListAdapter<TextBean> {
    private int layoutRes = R.layout.item_create_example_list;
    public ExampleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExampleViewHolder();
    }

    public ExampleAdapter(Context context, int resId) {
        super(context);
        // This runs after the field initializer, so the given resource replaces the default for
        // every holder created later.
        this.layoutRes = resId;
    }

    private final class ExampleViewHolder extends CommonViewHolder {
        private final TextView typeView;
        private final TextView contentView ;
        private ExampleViewHolder(){
            super(ExampleAdapter.this.layoutRes);
            typeView = findViewById(R.id.tv_type);
            contentView = findViewById(R.id.tv_content);
        }

        @Override
        public void bind(int position) {
            TextBean bean = getItem(position);
            typeView.setText(bean.title);
            contentView.setText(bean.content);
        }
    }
}
