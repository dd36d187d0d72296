// Stand-in for SmartRefreshLayout v1 (not on Maven Central): a FrameLayout around one scrolling content
// view. Pulling the content down at its top starts a refresh, pulling it up at its end or scrolling to
// its end starts a load-more; the listeners are told and the caller ends each with a finish call. It has
// the obfuscated member names the app also calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, which draws a default header and footer, this layout adds no indicator
 * views: refresh and load-more show only through the content's offset, and the no-more-data state
 * has no footer text.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far (dp) the content must be dragged before a release starts refreshing or loading. */
    private static final int TRIGGER_DP = 60;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::loadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- listeners and switches ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Obfuscated name of setOnRefreshListener. */
    public SmartRefreshLayout i丨(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /** Obfuscated name of setOnLoadMoreListener. */
    public SmartRefreshLayout i1Iil(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** Obfuscated name of setEnableLoadMore. */
    public SmartRefreshLayout lIiL1I丨II(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /**
     * An obfuscated int setting whose meaning its callers don't show (both turn refresh and
     * load-more off right after it); accepted and ignored.
     */
    public SmartRefreshLayout LiLl1L(int value) {
        return this;
    }

    // ---- refresh ----

    /** Starts a refresh as if the user had pulled. */
    public boolean autoRefresh() {
        // Unlike the library, whose autoRefresh answers false when refresh is disabled, this one
        // answers true then, and the posted startRefresh drops the request.
        if (refreshing || loading) {
            return false;
        }
        // Let the caller finish setting up before the listener runs, attached to a window or not.
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    /** Obfuscated name of autoRefresh. */
    public boolean I丨L1I() {
        return autoRefresh();
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Obfuscated name of finishRefresh(). */
    public SmartRefreshLayout 丨1() {
        return finishRefresh();
    }

    /** Ends the refresh; a new first page may have more pages again. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        noMoreData = false;
        resetContent();
        return this;
    }

    /** Obfuscated name of finishRefresh(boolean). */
    public SmartRefreshLayout 丨lLlLI(boolean success) {
        return finishRefresh(success);
    }

    // ---- load more ----

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /** Obfuscated name of finishLoadMore(). */
    public SmartRefreshLayout i11Ll丨() {
        return finishLoadMore();
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        loading = false;
        resetContent();
        return this;
    }

    /** Obfuscated name of finishLoadMore(boolean). */
    public SmartRefreshLayout LIl1L丨(boolean success) {
        return finishLoadMore(success);
    }

    /** Ends the load-more; no further load-more starts until the next refresh. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(true);
    }

    /** Obfuscated name of finishLoadMoreWithNoMoreData. */
    public SmartRefreshLayout iLIiIllli() {
        return finishLoadMoreWithNoMoreData();
    }

    // ---- mechanics ----

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) {
            resetContent();
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            resetContent();
            return;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void loadMoreIfAtEnd() {
        View content = content();
        if (content != null && loadMoreListener != null && enableLoadMore && !noMoreData && !loading && !refreshing
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void resetContent() {
        View content = content();
        if (content != null && content.getTranslationY() != 0f) {
            content.animate().translationY(0f).setDuration(200).start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && enableRefresh && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1))) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = (ev.getY() - downY) / 2f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= trigger) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy <= -trigger) {
                    startLoadMore();
                } else {
                    resetContent();
                }
                return true;
            default:
                return true;
        }
    }
}
