/*
 * Shows an array of titles as chips in a `RecyclerView`. The chip at `selectedIndex` is colored
 * with the theme color and the rest with the title color. Tapping a chip's text passes its
 * position to the registered `ItemsClickListener`. The adapter never changes `selectedIndex` on a
 * click; the caller sets it with `setSelectedIndex` and refreshes, so the highlight follows
 * whatever the listener decides. The setters only store values and do not notify.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;

public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.TitleViewHolder> {
    String[] titles;
    Context context;
    ItemsClickListener listener;
    int[] colors;
    /**
     * Starts at 0, so the first chip is highlighted until the caller picks another.
     */
    int selectedIndex = 0;

    public ChipAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Null titles give zero chips, so the adapter can be attached before `setTitles`.
        return titles == null ? 0 : titles.length;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.titleText.setText(titles[position]);
        // Both branches set a color so a recycled holder never keeps a previous highlight.
        if (selectedIndex == position) {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        // The listener is invoked without a null check, so `setOnItemClickListener` must be called
        // before any chip can be tapped.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemsClick(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_floxbox, parent, false));
    }

    public void setOnItemClickListener(ItemsClickListener listener) {
        this.listener = listener;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.m_name_tv);
        }

    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
