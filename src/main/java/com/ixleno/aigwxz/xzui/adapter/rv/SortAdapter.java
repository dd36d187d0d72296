/*
 * Shows one section's writing categories as cards. It reuses the parent SortAdapter's rows and
 * binding, then restyles each row through CategoryStyles using the section key given by
 * setCategory.
 */
package com.ixleno.aigwxz.xzui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.xzui.category.CategoryStyles;

/**
 * The writing categories of one section (setCategory, a CategoryStyles.CATEGORY_* key) as cards:
 * the rows of ui.adapter.rv.SortAdapter, each styled by CategoryStyles with its section's colours
 * and picture.
 */
public class SortAdapter extends com.ixleno.aigwxz.ui.adapter.rv.SortAdapter {
    /**
     * Read at bind time, so setCategory must come before the rows are bound; a later call only
     * takes effect once the rows are rebound.
     */
    private String category;

    public SortAdapter(@NonNull Context context) {
        super(context);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new CategoryViewHolder();
    }

    private final class CategoryViewHolder extends SortViewHolder {

        CategoryViewHolder() {
            super(R.layout.adapter_sort);
        }

        @Override
        public void bind(int position) {
            // The parent's binding runs first. CategoryStyles then sets the colour bar, tag,
            // picture and picture text over it, given the position and item title so the style can
            // vary per row.
            super.bind(position);
            CategoryStyles.bindCategoryItem(getContext(), getItemView(), findViewById(R.id.color_bar),
                    findViewById(R.id.tag_tv), findViewById(R.id.m_pic_iv), findViewById(R.id.pic_tv),
                    category, position, getItem(position).title);
        }
    }
}
