/*
 * Lists string items and highlights one of them: getView colors the row at selectedPosition with
 * txt_red and every other row with title_color. selectedPosition starts at -1, so nothing is
 * highlighted until setSelectedPosition is called. Neither setter refreshes the list, so
 * notifyDataSetChanged is needed afterward for the change to show.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixleno.aigwxz.R;

public class LanguageAdapter extends BaseAdapter {
    Context context;
    String items[];
    int selectedPosition = -1;
    public LanguageAdapter(Context context){
        this.context = context;
    }

    public void setItems(String[] items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // Zero rows while items is null.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_language,null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.m_language_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color, so a recycled view that was last shown as selected is reset
        // to title_color when reused for another position.
        if (selectedPosition == position){
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
        }else {
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.title_color));
        }
        holder.textView.setText(items[position]);
        return convertView;
    }

    /**
     * Any int is accepted; a value outside 0..getCount()-1, such as the initial -1, highlights no
     * row.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    static class ViewHolder{
        TextView textView;
    }
}
