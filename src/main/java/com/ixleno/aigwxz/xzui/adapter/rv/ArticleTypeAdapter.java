/*
 * Shows a list of ArticleTypeBean rows with one of them highlighted: each row shows getContent.
 * The row at selectedPosition gets the selected state, white text and the select icon, and every
 * other row gets title_color text and the unselect icon. setSelectedPosition moves the highlight
 * by rebinding only the previously lit row and the new one, and lastSelectedPosition remembers
 * which row is currently lit.
 */
package com.ixleno.aigwxz.xzui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ArticleTypeBean;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ListAdapter;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.baseutils.image.ImageLoader;
import logging.core.util.AppLogger;

public class ArticleTypeAdapter extends ListAdapter<ArticleTypeBean> {

    private final int layoutRes;
    private int selectedPosition = 0; // 默认选中第一个
    /**
     * Holds the row that is currently drawn as selected, so setSelectedPosition knows which row to
     * redraw; it starts at 0 to match selectedPosition.
     */
    private int lastSelectedPosition = 0;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The old row is rebound first, while lastSelectedPosition still points at it, and then
        // the new one; e.g. moving from 0 to 3 rebinds row 0 unhighlighted and row 3 highlighted
        // and leaves every other row as it is.
        notifyItemChanged(lastSelectedPosition);
        lastSelectedPosition = selectedPosition;
        notifyItemChanged(lastSelectedPosition);
    }

    public ArticleTypeAdapter(Context context) {
        super(context);
        this.layoutRes = R.layout.item_article_type;
    }

    /**
     * Lets callers swap the row layout, but it must still contain content_tv, iv and item_ll,
     * because the view holder looks those ids up right after super(layoutRes).
     */
    public ArticleTypeAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleTypeViewHolder();
    }


    private final class ArticleTypeViewHolder extends CommonViewHolder {
        private final TextView contentTv;
        private final ImageView iconIv;
        private final LinearLayout itemLayout;

        private ArticleTypeViewHolder() {
            super(layoutRes);
            contentTv = findViewById(R.id.content_tv);
            iconIv = findViewById(R.id.iv);
            itemLayout = findViewById(R.id.item_ll);
        }

        @Override
        public void bind(int position) {
            // Get the item data
            ArticleTypeBean bean = ArticleTypeAdapter.this.getItem(position);
            AppLogger.log(GsonUtils.beanToJson(bean));
            contentTv.setText(bean.getContent());
            // Handle selection state
            if (position == selectedPosition) {
                itemLayout.setSelected(true);
                contentTv.setTextColor(ArticleTypeAdapter.this.getColor(R.color.white));
                ImageLoader.with(ArticleTypeAdapter.this.getContext())
                        .options(R.mipmap.ic_article_type_1, R.mipmap.ic_article_type_1, "")
                        .load(bean.getSelectIcon())
                        .into(iconIv);
            } else {
                itemLayout.setSelected(false);
                contentTv.setTextColor(ArticleTypeAdapter.this.getColor(R.color.title_color));
                ImageLoader.with(ArticleTypeAdapter.this.getContext())
                        .options(R.mipmap.ic_article_type_1, R.mipmap.ic_article_type_1, "")
                        .load(bean.getUnSelectIcon())
                        .into(iconIv);
            }
        }
    }
}
