/*
 * Generic base for list adapters. It keeps one list of items, reports the list's size as the item
 * count, and pairs each change with the matching RecyclerView notify call so that only the
 * affected rows are rebound. The list may stay null until the first setData or add, and the size
 * and item getters treat null as empty.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器抽象基类
 */
public abstract class ListAdapter<T> extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder> {

    /**
     * Holds the list passed to setData or addAll itself, not a copy, so outside changes to that
     * list show up here without any notify call.
     */
    private List<T> data;
    private int spanCount = 1;
    private Object tag;
    private boolean enabled;

    public ListAdapter(@NonNull Context context) {
        super(context);
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void clear2() {
        // Skips the refresh when there is nothing to clear.
        if (data == null || data.size() == 0) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * getItem throws for an index past the end of an existing list, and returns null, which leads
     * to false, while no list exists.
     */
    public boolean containsAt(@IntRange(from = 0) int index) {
        return contains2(getItem(index));
    }

    public boolean contains2(T item) {
        return data != null && item != null && data.contains(item);
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    public void setItem(@IntRange(from = 0) int position, @NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // The position must already exist, because set cannot grow the list.
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(@NonNull T item) {
        // indexOf compares with equals, and an item that is not present leaves the list untouched.
        int index = data.indexOf(item);
        if (index != -1) {
            removeItemAt(index);
        }
    }

    public void setData(@Nullable List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    public void setSpanCount(@IntRange(from = 0) int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void removeItemAt(@IntRange(from = 0) int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    public void insertItem(@IntRange(from = 0) int position, @NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        int index;
        // A position at or past the end appends the item. For example, with 3 items and position
        // 7, the item lands at index 3 and row 3 is announced.
        if (position < data.size()) {
            data.add(position, item);
            index = position;
        } else {
            data.add(item);
            index = data.size() - 1;
        }
        notifyItemInserted(index);
    }

    public void addAll(List<T> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // With no current items, the incoming list is adopted with a full refresh. Otherwise it is
        // appended and only the new range is announced, so 4 existing items plus 2 new ones
        // notifies positions 4 and 5.
        if (data == null || data.size() == 0) {
            setData(dataList);
            return;
        }
        int itemCount = data.size();
        data.addAll(dataList);
        notifyItemRangeInserted(itemCount, dataList.size());
    }

    public T getItem(@IntRange(from = 0) int position) {
        return data == null ? null : data.get(position);
    }

    public void addItem(@NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        insertItem(data.size(), item);
    }

    /**
     * Holder whose bind does nothing, for rows that only show a fixed layout.
     */
    public final class EmptyViewHolder extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder>.CommonViewHolder {

        public EmptyViewHolder(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public EmptyViewHolder(View contentView) {
            super(contentView);
        }

        @Override
        public void bind(int position) {
        }
    }
}
