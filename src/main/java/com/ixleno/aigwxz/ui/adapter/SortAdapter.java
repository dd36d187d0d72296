/*
 * Supplies a ListView-style widget with rows, each showing a title and content taken from a
 * SortInfo entry. getView inflates a row only when no view is offered for reuse and stores the
 * looked-up views in a holder set as the view's tag. On reuse it reads the holder back, and in
 * both cases fills the row from the entry at its position. setSorts keeps the given list as the
 * live data and also copies its entries into cachedSorts.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {
    Context context;
    List<SortInfo> sorts;
    List<SortInfo> cachedSorts = new ArrayList<>();

    public SortAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setSorts is called the adapter reports zero rows, so getView and getItem are not
        // reached while the list is null.
        return sorts == null ? 0 : sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        SortViewHolder holder = null;
        if (v == null) {
            // The row is inflated with no parent, so it is not attached here; the list attaches
            // the returned view.
            v = LayoutInflater.from(context).inflate(R.layout.adapter_year_end, null);
            holder = new SortViewHolder();
            holder.container = v.findViewById(R.id.m_sort_ll);
            holder.titleView = v.findViewById(R.id.m_title_tv);
            holder.contentView = v.findViewById(R.id.m_content_tv);
            v.setTag(holder);
        } else {
            holder = (SortViewHolder) v.getTag();
        }

        holder.titleView.setText(sorts.get(position).title);
        holder.contentView.setText(sorts.get(position).content);

        return v;
    }

    public void setSorts(List<SortInfo> sorts) {
        // sorts must not be null here, because addAll below throws on it. No refresh is triggered,
        // so a caller that replaces the data of a list already on screen must notify the adapter.
        this.sorts = sorts;
        cachedSorts.clear();
        cachedSorts.addAll(sorts);
    }


    static class SortViewHolder {
        LinearLayout container;
        TextView titleView;
        TextView contentView;
    }
}
