/*
 * Backs an AdapterView with a list of ShareInfo entries, inflating adapter_history rows and
 * reusing them through a holder kept in the view's tag. Each row shows the entry's url in the view
 * held as timeText, and its title after a fixed label. setItems only swaps the reference, so the
 * caller must notify the adapter afterwards.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ShareInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    Context context;
    List<ShareInfo> items;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HistoryViewHolder holder;

        // Only a fresh row is inflated and looked up; a recycled convertView already carries the
        // holder set in its tag below.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);

            holder = new HistoryViewHolder();
            holder.timeText = view.findViewById(R.id.m_time_tv);
            holder.contentText = view.findViewById(R.id.m_content_tv);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }
        holder.timeText.setText(items.get(position).url);
        holder.contentText.setText("收集内容："+items.get(position).title);
        return view;
    }

    public void setItems(List<ShareInfo> items) {
        this.items = items;
    }

    static class HistoryViewHolder {
        TextView timeText;
        TextView contentText;
    }
}
