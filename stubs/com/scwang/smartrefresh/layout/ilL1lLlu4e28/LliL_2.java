// Stand-in: SmartRefreshLayout v1's OnLoadMoreListener under its obfuscated name; it is an
// OnLoadMoreListener, so the layout's load-more setter takes it.
package com.scwang.smartrefresh.layout.ilL1lLlu4e28;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface LliL_2 extends OnLoadMoreListener {
    void IL丨L(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        IL丨L(refreshLayout);
    }
}
