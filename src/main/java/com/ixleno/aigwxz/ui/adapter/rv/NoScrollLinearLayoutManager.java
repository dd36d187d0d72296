/*
 * A LinearLayoutManager that refuses vertical scrolling and otherwise keeps the normal
 * constructors.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Horizontal scrolling is not overridden, so a horizontal instance still scrolls.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
