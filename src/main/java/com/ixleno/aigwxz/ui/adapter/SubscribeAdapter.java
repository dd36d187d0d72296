/*
 * Lists Bills.HistoryBean records as rows in an AdapterView. Each row shows the title with its
 * fee, the time, and a status label. Each row also has a feed button whose taps report the row
 * position to an optional ItemsClickListener. The list given to setBeans is kept and read on each
 * getView, so the caller must notify the adapter after changing it.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.network.requests.bean.Bills;

import java.util.List;

public class SubscribeAdapter extends BaseAdapter {
    Context context;

    /**
     * This field is public, so other code can read or replace the list directly as well as through
     * setBeans.
     */
    public List<Bills.HistoryBean> beans;

    private ItemsClickListener listener;

    public SubscribeAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<Bills.HistoryBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setBeans supplies one.
        return null == beans ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final SubscribeViewHolder holder;

        // Only a fresh row is inflated and looked up; a recycled view brings its holder back
        // through its tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe, null);

            holder = new SubscribeViewHolder();
            holder.descText = view.findViewById(R.id.desc);
            holder.tradeText = view.findViewById(R.id.trade);
            holder.typeText = view.findViewById(R.id.type_tv);
            holder.feedText = view.findViewById(R.id.feed_tv);
            view.setTag(holder);
        } else {
            holder = (SubscribeViewHolder) view.getTag();
        }

        // The fee is shown as a plain string with a currency suffix. Example: a title of Basic and
        // a fee of 9 give "Basic   9元".
        holder.descText.setText(beans.get(position).getTitle()+"   "+beans.get(position).getFee()+"元");
        holder.tradeText.setText(beans.get(position).getTime());
        // Only a status of exactly "1" gets the first label, and any other value gets the second.
        // getStatus must not return null, because equals is called on it.
        if (beans.get(position).getStatus().equals("1")) {
            holder.typeText.setText("订阅中");
        } else {
            holder.typeText.setText("已失效");
        }

        // The listener is optional; with none set, a tap is only tracked.
        holder.feedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemsClick(position);
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        return view;
    }

    public void setOnItemsClickListener(ItemsClickListener listener) {
        this.listener = listener;
    }

    static class SubscribeViewHolder {
        TextView descText;
        TextView tradeText;
        TextView extraText;
        TextView typeText;
        TextView feedText;
    }
}
