/*
 * Adds nothing to RecyclerView beyond the code and XML constructors; the paging behavior comes
 * from the layout manager and helper the caller attaches.
 */
package com.ixleno.baseutils.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView that shows a HorizontalPageLayoutManager's pages.
 */
public class PagedRecyclerView extends RecyclerView {

    public PagedRecyclerView(Context context) {
        super(context);
    }

    public PagedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
