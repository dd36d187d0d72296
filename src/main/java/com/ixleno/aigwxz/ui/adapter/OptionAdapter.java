/*
 * Shows option rows, each with an image, a title and hint text taken from a TextBean. The list can
 * be replaced with setOptions, extended with addOptions, or read back with getOptions. getView
 * draws from whichever list is current, by position, and neither setOptions nor addOptions
 * refreshes the list view.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends BaseAdapter {

    Context context;
    public int selectedIndex = -1;
    /**
     * Starts as an empty list, so getCount is 0 until options are given.
     */
    private List<TextBean> options = new ArrayList<>();

    OnOptionChangeListener listener;

    public OptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The null check covers a null list passed to setOptions.
        return options == null ? 0 : options.size();
    }

    @Override
    public TextBean getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_option, null);
            viewHolder = new OptionViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.m_name_tv);
            viewHolder.tipView = convertView.findViewById(R.id.m_tip_tv);
            viewHolder.picView = convertView.findViewById(R.id.m_pic_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder) convertView.getTag();
        }

        TextBean item = options.get(position);

        // imgId is used directly as a drawable resource id.
        viewHolder.picView.setImageResource(item.imgId);
        viewHolder.nameView.setText(item.title);
        viewHolder.tipView.setText(item.text);

        return convertView;
    }

    public void addOptions(List<TextBean> options) {
        // Appends to the current list object; after setOptions that is the caller's own list, so
        // the caller sees the additions.
        this.options.addAll(options);
    }

    public void setOptions(List<TextBean> options) {
        // Stores the caller's reference; no copy is made.
        this.options = options;
    }

    public List<TextBean> getOptions() {
        // Returns the live list, so changes made through it alter what the adapter shows.
        return options;
    }

    public void setOnOptionChangeListener(OnOptionChangeListener listener) {
        this.listener = listener;
    }

    public interface OnOptionChangeListener {
        void onOptionChanged(int position, boolean isChecked);
    }

    static class OptionViewHolder {
        ImageView picView;
        TextView nameView;
        TextView tipView;
    }
}
