// Stand-in for BaseRecyclerViewAdapterHelper's load-more module (JitPack only): when the last row is
// bound, it asks the listener for the next page once, until the caller reports complete, end or failure.
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {

    private OnLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean end;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Whether reaching the last row starts loading by itself. */
    public void IiIll丨Li(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: loading stops until the list gets new data. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        end = true;
    }

    public void loadMoreFail() {
        loading = false;
    }

    /** Called when the adapter gets a new list: paging starts over. */
    public void reset() {
        loading = false;
        end = false;
    }

    /** Called by the adapter when the row at position is bound. */
    public void autoLoadMore(RecyclerView recyclerView, int position, int itemCount) {
        if (!enableLoadMore || !autoLoadMore || loading || end || listener == null
                || position < itemCount - 1) {
            return;
        }
        loading = true;
        // Not inside the bind pass: the listener usually changes the adapter's data.
        if (recyclerView != null) {
            recyclerView.post(listener::onLoadMore);
        } else {
            listener.onLoadMore();
        }
    }
}
