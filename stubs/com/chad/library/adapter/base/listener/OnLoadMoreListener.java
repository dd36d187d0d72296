// Stand-in for BaseRecyclerViewAdapterHelper's load-more listener (JitPack only).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
