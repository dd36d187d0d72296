/*
 * Lists rewrite options as text chips whose look follows each bean's select flag. A selected chip
 * gets white text on rect_gradient_6, and an unselected one gets title_color text on
 * rect_eff5ff_6.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.OriginalExtraInfo;

public class RewriteAdapter extends ListAdapter<OriginalExtraInfo> {

    public RewriteAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewriteViewHolder();
    }

    private final class RewriteViewHolder extends CommonViewHolder {
        private final TextView contentView;
        private RewriteViewHolder(){
            super(R.layout.item_rewrite_function_list);
            contentView = findViewById(R.id.tv_content);
        }

        @Override
        public void bind(int position) {
            OriginalExtraInfo bean = getItem(position);
            // Both branches set the text color and background, so a recycled chip never keeps the
            // look of its earlier option. A changed flag only shows after that row is bound again.
            if(bean.isSelect()){
                contentView.setTextColor(getResources().getColor(R.color.white));
                contentView.setBackgroundResource(R.drawable.rect_gradient_6);
            }else{
                contentView.setTextColor(getResources().getColor(R.color.title_color));
                contentView.setBackgroundResource(R.drawable.rect_eff5ff_6);
            }
            contentView.setText(bean.getExtraText());
        }
    }
}
