/*
 * A scroll listener feeds two pieces of state: the offset where the current drag began and the
 * last page reported. When scrolling goes idle, settle picks a page from the offset and the drag's
 * direction, then smooth-scrolls to that page's start. changePage fires the listener only when the
 * page actually differs. Page width is the RecyclerView's horizontal scroll extent, so
 * attachRecyclerView must run before paging does anything.
 */
package com.ixleno.baseutils.widget.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a horizontally scrolling RecyclerView into pages: when a drag ends the list settles on the
 * nearest page (or the next one in the drag's direction), and the listener hears each new page.
 */
public class PagingHelper {
    private RecyclerView recyclerView;
    private OnPageChangeListener listener;
    private int currentPage;
    /**
     * This is the offset the drag started from, or the start of the page last settled on. settle
     * compares against it to learn which way the user moved.
     */
    private int dragStartOffset;

    public interface OnPageChangeListener {
        void onPageChange(int page);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragStartOffset = rv.computeHorizontalScrollOffset();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settle();
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageWidth() {
        // This is zero before attachment or while the view has no width. Zero makes setPage only
        // store the page and makes settle return.
        return recyclerView == null ? 0 : recyclerView.computeHorizontalScrollExtent();
    }

    public int getPageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        if (recyclerView.getLayoutManager() instanceof HorizontalPageLayoutManager) {
            int size = ((HorizontalPageLayoutManager) recyclerView.getLayoutManager()).getPageSize();
            return (recyclerView.getAdapter().getItemCount() + size - 1) / size;
        }
        int width = pageWidth();
        // Without a HorizontalPageLayoutManager, pages are counted from the scroll range; a range
        // of 2500 with width 1000 gives 3.
        return width == 0 ? 0 : (recyclerView.computeHorizontalScrollRange() + width - 1) / width;
    }

    /** Back to the first page without scrolling; the next settle reports from there. */
    public void reset() {
        currentPage = 0;
        dragStartOffset = 0;
    }

    public void setPage(int page) {
        int width = pageWidth();
        if (recyclerView == null || width == 0) {
            currentPage = page;
            return;
        }
        // The jump is immediate, covering the distance from the current offset to the page's
        // start.
        recyclerView.scrollBy(page * width - recyclerView.computeHorizontalScrollOffset(), 0);
        changePage(page);
    }

    private void settle() {
        int width = pageWidth();
        if (width == 0) {
            return;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page;
        // Width 1000 and drag start 1000: moving forward to 1200 counts any part of the next page,
        // giving page 2. Moving back to 800 gives page 0. No movement rounds to the nearest page.
        if (offset > dragStartOffset) {
            page = (offset + width - 1) / width;
        } else if (offset < dragStartOffset) {
            page = offset / width;
        } else {
            page = (offset + width / 2) / width;
        }
        // With no pages the upper bound is -1, and the lower bound then turns it into page 0.
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        int dx = page * width - offset;
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
        // The smooth scroll ends in another idle state. Because the start now equals the page's
        // offset, that second settle finds the same page, computes dx 0 and stops there.
        dragStartOffset = page * width;
        changePage(page);
    }

    private void changePage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChange(page);
            }
        }
    }
}
