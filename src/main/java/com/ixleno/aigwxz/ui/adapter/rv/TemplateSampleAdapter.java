/*
 * Lists template samples in item_document_list rows, each showing only the sample's type name; the
 * holder caches the title view when it is created and bind sets its text.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.MaterialTemplateBean;

public class TemplateSampleAdapter extends ListAdapter<MaterialTemplateBean.MaterialTemplateData.TemplateSample> {
    public TemplateSampleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateViewHolder();
    }

    private final class TemplateViewHolder extends CommonViewHolder {
        private final TextView titleView;

        private TemplateViewHolder() {
            super(R.layout.item_document_list);

            titleView = (TextView) findViewById(R.id.tv_title);
        }

        @Override
        public void bind(int position) {
            MaterialTemplateBean.MaterialTemplateData.TemplateSample temp = getItem(position);

            // Reads the item at the current position on every bind, so a rebind after the data
            // changes shows the new name.
            titleView.setText(temp.getTypeName());
        }
    }
}
