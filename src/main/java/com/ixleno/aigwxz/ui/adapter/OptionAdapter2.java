package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/**
 * Chip grid of the creator form's option rows: one text per option, the chip at selectedPosition
 * drawn as selected. The caller sets selectedPosition and notifies.
 */
public class OptionAdapter2 extends BaseAdapter {

    private final Context context;
    public int selectedPosition = 0;
    private String[] data = new String[0];

    public OptionAdapter2(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        this.data = data == null ? new String[0] : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public String getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_option2, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.m_name_tv);
        nameView.setText(data[position]);
        boolean selected = position == selectedPosition;
        nameView.setSelected(selected);
        nameView.setBackgroundResource(selected ? R.drawable.rect_2aad8d_r10 : R.drawable.rect_c999999_r10);
        return convertView;
    }
}
