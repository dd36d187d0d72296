/*
 * Feeds a RecyclerView of text navigation entries, one of which is highlighted. setItems copies
 * titles into the adapter's own list, and setSelectedIndex moves the highlight; both rebind every
 * row. Taps go through onItemClicked, which passes the position to the registered listener and
 * then records the click. The adapter never moves the highlight itself, so the listener has to
 * call setSelectedIndex.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import java.util.ArrayList;
import java.util.List;

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.NavViewHolder> {
    /**
     * Owned list that setItems copies into, so later changes to the caller's list are not seen
     * here.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first entry is highlighted before any selection is made.
     */
    private int selectedIndex = 0;
    private OnNavItemClickListener listener;
    public interface OnNavItemClickListener {
        void onItemClick(int position);
    }

    public NavAdapter(Context context){
        this.context = context;
    }

    private void onItemClicked(int position, View view) {
        // The listener is optional; without one, taps are only recorded.
        if (listener != null) {
            listener.onItemClick(position);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<String> newItems) {
        // Clearing before adding replaces the old entries; a null argument makes addAll throw.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // A full refresh, so both the old and the new highlighted rows redraw.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_writing_left_nav, parent, false);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder holder, int position) {

        holder.titleText.setText(items.get(position));
        // Every attribute is set in both branches so that a recycled holder drops the previous
        // row's style.
        if (position == selectedIndex) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.card.setBackgroundResource(R.drawable.bg_writing_nav_selected);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.title_color));
            holder.titleText.getPaint().setFakeBoldText(true);//加粗
            holder.titleText.setSelected(true);
        } else {
            // INVISIBLE keeps the indicator's space, so titles do not shift when the selection
            // moves.
            holder.indicator.setVisibility(View.INVISIBLE);
            holder.card.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.color888888));
            holder.titleText.getPaint().setFakeBoldText(false);//取消加粗
            holder.titleText.setSelected(false);
        }

        // The click reports the position this row was bound with.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }
    public void setOnItemClickListener(OnNavItemClickListener listener) {
        this.listener = listener;
    }
    static class NavViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView indicator;
        LinearLayout card;

        NavViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.nav_card);
            titleText = view.findViewById(R.id.tv_title);
            indicator = view.findViewById(R.id.tv_indicator);
        }
    }
}
