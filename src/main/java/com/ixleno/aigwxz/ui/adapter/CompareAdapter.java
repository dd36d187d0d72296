/*
 * Shows a list of compared words, each row pairing a word with its score as a percentage.
 * setCompareList supplies the list, and getView reads it by position, reusing inflated rows
 * through a CompareViewHolder stored as the row view's tag.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.CompareInfos;
import com.ixleno.aigwxz.utils.Utils;

import java.util.List;

public class CompareAdapter extends BaseAdapter {

    Context context;
    List<CompareInfos> compareList;

    public CompareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the list view asks for no rows.
        return compareList == null ? 0 : compareList.size();
    }

    @Override
    public Object getItem(int position) {
        return compareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CompareViewHolder viewHolder;

        // Inflation and view lookups happen only for fresh rows; recycled rows reuse the holder
        // saved in their tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_compare, null);
            viewHolder = new CompareViewHolder();
            viewHolder.wordView = convertView.findViewById(R.id.m_txt_tv);
            viewHolder.rateView = convertView.findViewById(R.id.m_rate_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CompareViewHolder) convertView.getTag();
        }

        viewHolder.wordView.setText(compareList.get(position).word);
        // The score is scaled to a percentage and passed as text, with the pattern, to
        // Utils.setFormat; for example a score of 0.875 becomes the text "87.5" before formatting.
        String format = Utils.setFormat("0.##",compareList.get(position).score * 100.0F+"");
        // Wraps the formatted value in full-width parentheses with a percent sign after it.
        viewHolder.rateView.setText("（"+format+"%"+"）");

        return convertView;
    }

    public void setCompareList(List<CompareInfos> compareList) {
        this.compareList = compareList;
    }

    static class CompareViewHolder {
        TextView wordView;
        TextView rateView;
    }
}
