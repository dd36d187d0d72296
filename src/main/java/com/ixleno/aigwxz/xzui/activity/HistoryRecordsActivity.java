/*
 * Shows the signed-in user's saved history records in a sliding list, filled from the local
 * history DAO four rows at a time. Every database call runs on one background executor, and the
 * result is posted back to the UI thread, where the list is passed to the adapter through 丨I丨丨.
 * Paging never uses an offset. Each load-more asks for the whole prefix again with a limit four
 * larger than the shown count, and a delete re-queries with the old count. Tapping a row opens the
 * detail screen, a child click deletes that row, and loading starts from initView only when a
 * session is logged in.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.SlideRecyclerView;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.rv.HistoryAdapter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.core.util.AppLogger;

public class HistoryRecordsActivity extends BaseActivity {
    // 控件
    private LinearLayout rootLayout;
    private TextView titleView;
    SlideRecyclerView recordsList;
    /**
     * Paging step. The first query asks for this many rows, and each load-more raises the limit by
     * this amount.
     */
    private static final int PAGE_SIZE = 4;
    /**
     * A single worker thread, so a delete and the reload queued after it, or two page queries,
     * never overlap and finish in the order they were submitted.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    HistoryAdapter adapter;
    /**
     * Deletes the record whose child view was clicked, then reloads the same number of rows, so
     * the list keeps its length when more records exist.
     */
    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
            // Positions can be stale after the data changed, so an index outside the current data
            // is logged and ignored.
            if (position < 0 || position >= baseAdapter.getData().size()) {
                AppLogger.log("HistoryRecords",
                        "Invalid position: " + position + ", size: " + baseAdapter.getData().size());
                return;
            }
            final HistoryRecords record = (HistoryRecords) baseAdapter.getItem(position);
            if (record == null) {
                AppLogger.log("HistoryRecords", "Record is null at position: " + position);
                return;
            }
            // Closes the open slide menu before the row disappears.
            HistoryRecordsActivity.this.recordsList.closeMenu();
            final long id = record.recordID;
            // Captured before the delete. For example, with 8 rows shown the reload asks for 8, so
            // the next stored record, if any, fills the gap left by the deleted one.
            final int size = baseAdapter.getData().size();
            // Load-more stays off while the delete is pending, so a page query cannot read the
            // list between the deletion and the reload. Each outcome turns it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // get() blocks the worker until the delete completes, so the reload is
                            // queued only after the row is gone.
                            AppDatabase.getHistoryDao().deleteRecord(id).get();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the UI thread, so reloadRecords queues its query
                                    // behind any task already waiting on the single executor.
                                    reloadRecords(size);
                                    AppLogger.log("HistoryRecords", "Delete success, recordId: " + id);
                                }
                            });
                        } catch (Exception e) {
                            AppLogger.error("HistoryRecords", "Delete error: " + e.getMessage(), e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                                    showToast("删除失败，请重试");
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                // If execute itself throws, for example once the executor has been shut down,
                // nothing was queued, so load-more is restored here on the UI thread.
                AppLogger.error("HistoryRecords", "Delete error: " + e.getMessage(), e);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                showToast("删除失败，请重试");
            }
        }
    };

    private void bindViews(View v) {
        rootLayout = v.findViewById(R.id.m_root_ll);
        titleView = v.findViewById(R.id.m_title_tv);
        recordsList = v.findViewById(R.id.advanced_original_records_list);
    }

    /**
     * Opens the detail screen for the tapped record, passing only its recordID under the
     * "KEY_SHOW_HISTORY_RECORD" extra.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
            if (position < 0 || position >= baseAdapter.getData().size()) {
                AppLogger.log("HistoryRecords",
                        "Invalid click position: " + position + ", size: " + baseAdapter.getData().size());
                return;
            }
            HistoryRecords record = (HistoryRecords) baseAdapter.getItem(position);
            if (record == null) {
                AppLogger.log("HistoryRecords", "Clicked record is null at position: " + position);
                // Unlike the delete path, a null record here also tells the user to refresh.
                showToast("数据异常，请刷新后重试");
                return;
            }
            Intent intent = new Intent(HistoryRecordsActivity.this, ShowHistoryRecordsActivity.class);
            intent.putExtra("KEY_SHOW_HISTORY_RECORD", record.recordID);
            startActivity(intent);
        }
    };
    /**
     * Called by the adapter's load-more module. The null check covers a call that arrives before
     * initView has created the adapter.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (adapter == null) {
                AppLogger.log("HistoryRecords", "Adapter is null in loadMore");
                return;
            }
            HistoryRecordsActivity.this.loadMoreRecords();
        }
    };

    /**
     * Loads the first page of up to PAGE_SIZE rows and hands it to the adapter. A failure only
     * shows a toast and leaves the list as it was.
     */
    private void loadRecords() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HistoryRecords> records = AppDatabase.getHistoryDao().queryRecords(PAGE_SIZE);
                    // A null result counts as no records, so the adapter still receives a list and
                    // can show its empty view.
                    if (records == null)
                        records = Collections.emptyList();
                    final List<HistoryRecords> finalRecords = records;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            adapter.丨I丨丨(finalRecords);
                        }
                    });
                } catch (Exception e) {
                    AppLogger.error("HistoryRecords", "First query error: " + e.getMessage(), e);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast("加载失败，请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-queries the first limit rows after a delete. Load-more is re-enabled whether the query
     * succeeds or fails, and on failure the toast reports the delete as failed.
     */
    final void reloadRecords(int limit) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HistoryRecords> records = AppDatabase.getHistoryDao().queryRecords(limit);
                    if (records == null)
                        records = Collections.emptyList();
                    final List<HistoryRecords> finalRecords = records;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            adapter.丨I丨丨(finalRecords);
                            // Ends the pause on load-more that the delete click started.
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    });
                } catch (Exception e) {
                    AppLogger.error("HistoryRecords", "Refresh after delete error: " + e.getMessage(), e);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            showToast("删除失败，请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Grows the shown prefix by PAGE_SIZE instead of fetching a separate page, then decides from
     * the returned count whether more rows remain.
     */
    private void loadMoreRecords() {
        // Read on the UI thread before the task is queued, so the count matches what was on screen
        // when the request was made.
        final int size = adapter.getData().size();
        final int newQueryCount = size + PAGE_SIZE;
        executor.execute(new Runnable() {
            public void run() {
                try {
                    List<HistoryRecords> records = AppDatabase.getHistoryDao().queryRecords(newQueryCount);
                    if (records == null)
                        records = Collections.emptyList();
                    final List<HistoryRecords> finalRecords = records;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            adapter.丨I丨丨(finalRecords);
                            // Example: with 4 rows shown the limit is 8. If 8 rows come back, a
                            // full step arrived and more may exist. If 6 come back, the last rows
                            // arrived. If 4 or fewer come back, nothing new exists and paging
                            // ends.
                            if (finalRecords.size() > size) {
                                if (finalRecords.size() >= newQueryCount) {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                } else { 
                                    // More rows came back than were shown, but fewer than asked
                                    // for, so the store has no rows left beyond these.
                                    adapter.getLoadMoreModule().loadMoreEnd(true);
                                }
                            } else {
                                // No row beyond the shown count came back, so paging stops.
                                adapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLogger.error("HistoryRecords", "Load more error: " + e.getMessage(), e);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Marks the attempt as failed rather than ended, so an error does not
                            // close off paging the way loadMoreEnd does.
                            adapter.getLoadMoreModule().loadMoreFail();
                            showToast("加载失败，请重试");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_records;
    }

    @Override
    protected void initView() {
        View v = getWindow().getDecorView();
        // The views are searched for in the whole window's view tree, so the layout must already
        // be attached at this point.
        bindViews(v);
        titleView.setText("历史记录");
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        adapter = new HistoryAdapter();// 创建适配器
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(childClickListener);
        adapter.getLoadMoreModule().IiIll丨Li(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        // Inflated without a parent. The adapter shows this view while its data is empty,
        // including when loading is skipped because no one is logged in.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_advanced_original, null);
        adapter.setEmptyView(emptyView);
        recordsList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);// 设置布局管理器
        recordsList.setLayoutManager(layoutManager);
        // Gives the first row 10dp above and below and every other row 10dp below only, so rows
        // are evenly spaced with a gap at the top.
        recordsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int paddingTB = Utils.dip2px(HistoryRecordsActivity.this, 10.0f);
                int paddingBH = Utils.dip2px(HistoryRecordsActivity.this, 10.0f);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, paddingTB, 0, paddingBH);
                } else {
                    outRect.set(0, 0, 0, paddingBH);
                }
            }
        });

        // Without a login no query runs. The tip offers a way to log in, and the list stays empty.
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                @Override
                public void onItemsClick(int value) {
                    // Only value 1 opens the login screen. Any other value does nothing here.
                    if (value == 1) {
                        Utils.goLogin(HistoryRecordsActivity.this);
                    }
                }
            });
            return;
        }
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker from accepting new tasks. Tasks already queued still run.
        executor.shutdown();
    }
}
