/*
 * Keeps one horizontal scroll offset and rebuilds the visible children from it on every layout and
 * scroll. fill scraps all views, places each item in its page's grid cell and adds only the cells
 * that overlap the view. The compute methods report that offset, one page width as the extent and
 * all pages as the range.
 */
package com.ixleno.baseutils.widget.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages side by side, each page a grid of rows x columns filled row by row;
 * item i is on page i / (rows * columns). Scrolls horizontally; PagingHelper snaps it to pages.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Pixels scrolled from the left edge of page 0; layout, scrolling and scrollToPosition each
     * cap it at maxOffset().
     */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Clamping to 1 keeps getPageSize() and the cell sizes free of division by zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    public int getRows() {
        return rows;
    }

    /**
     * PagingHelper.getPageCount reads this to count pages from the adapter's item count.
     */
    int getPageSize() {
        return rows * columns;
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageCount() {
        // Ceiling division: 2 rows, 3 columns and 13 items give (13 + 5) / 6 = 3 pages, and no
        // items give 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    private int maxOffset() {
        // This is the left edge of the last page. With 3 pages of 1000 px it is 2000; with 0 or 1
        // page it is 0.
        return Math.max(0, getPageCount() * getPageWidth() - getPageWidth());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // Removed items can lower the page count. An offset of 2000 drops to 0 when only one page
        // is left.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    /** Lays out the items that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int cellWidth = pageWidth / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / getPageSize();
            int index = i % getPageSize();
            // Take item 8 with 2 rows, 3 columns and 1000-px pages. It is on page 1 at index 2,
            // which is column 2, row 0, so left = padding + 1000 + 2 * 333 - offsetX.
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * cellHeight;
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The return value is the distance actually moved. At offset 1900 with maxOffset 2000, a
        // dx of 300 moves only 100, which tells RecyclerView it hit the edge.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int moved = target - offsetX;
        offsetX = target;
        fill(recycler);
        return moved;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the item's page; position 8 with page size 6 gives page 1, offset
        // 1000. requestLayout lets onLayoutChildren refill.
        offsetX = Math.min(maxOffset(), (position / getPageSize()) * getPageWidth());
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }
}
