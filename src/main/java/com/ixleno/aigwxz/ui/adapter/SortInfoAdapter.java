/*
 * Shows SortInfo entries as title and content rows inflated from adapter_year_end, reusing rows
 * through a ViewHolder. setData keeps the given list for display and copies its elements into
 * copyList, which is cleared on each call. Until setData is called, list is null and getCount
 * reports zero rows.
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

public class SortInfoAdapter extends BaseAdapter {
    List<SortInfo> list;
    /**
     * A list separate from list that holds its own element references, so later adds or removes on
     * the caller's list don't reach it; the SortInfo objects themselves are shared.
     */
    List<SortInfo> copyList = new ArrayList<>();
    Context context;

    public SortInfoAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_year_end,null);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.m_sort_ll);
            holder.titleView = (TextView) convertView.findViewById(R.id.m_title_tv);
            holder.contentView  = (TextView) convertView.findViewById(R.id.m_content_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must be below list.size(); the entry is fetched once per bound field.
        holder.titleView.setText(list.get(position).title);
        holder.contentView.setText(list.get(position).content);
        return convertView;
    }

    public void setData(List<SortInfo> list){
        // list must be non-null: otherwise addAll throws, after list has already been replaced and
        // copyList cleared.
        this.list = list;
        copyList.clear();
        copyList.addAll(list);
    }

    static class ViewHolder{
        LinearLayout layout;
        TextView titleView,contentView;
    }
}
