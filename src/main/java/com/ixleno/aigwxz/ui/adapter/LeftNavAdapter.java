/*
 * Lists navigation titles in a RecyclerView and marks one of them, by index, as selected.
 * setTitles and setSelectedIndex each replace state and redraw every row, and onBindViewHolder
 * picks each row's look by comparing its position with selectedIndex. A row click is passed to the
 * listener with its position and then recorded. The adapter does not change the selection on a
 * click, so the listener must call setSelectedIndex for the highlight to move.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import java.util.ArrayList;
import java.util.List;

public class LeftNavAdapter extends RecyclerView.Adapter<LeftNavAdapter.LeftNavViewHolder> {

    private List<String> titles = new ArrayList<>();
    /**
     * Starts at 0, so the first title is highlighted until the index is set. An index outside the
     * list highlights no row.
     */
    private int selectedIndex = 0;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LeftNavAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        // titles must not be null, because addAll throws on a null list. The adapter keeps its own
        // copy of the entries.
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // The whole list is redrawn because both the previously selected row and the newly
        // selected row change their look.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public LeftNavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_writing_left_nav, parent, false);
        return new LeftNavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftNavViewHolder holder, int position) {
        holder.title.setText(titles.get(position));

        // The indicator stays hidden in both states. Only the background, text color, bold and
        // selected state mark the chosen row.
        if (position == selectedIndex) {
            // 选中状态
            holder.indicator.setVisibility(View.GONE);
            holder.card.setBackgroundResource(R.drawable.bg_create_nav_selected);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.title.getPaint().setFakeBoldText(true);
            holder.title.setSelected(true);
        } else {
            // 非选中状态：透明背景
            holder.indicator.setVisibility(View.GONE);
            // The transparent background resets a recycled row that was earlier bound as the
            // selected one.
            holder.card.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.color666666));
            holder.title.getPaint().setFakeBoldText(false);
            holder.title.setSelected(false);
        }

        // The listener is reassigned on every bind, so a recycled row reports the position it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class LeftNavViewHolder extends RecyclerView.ViewHolder {
        TextView indicator;

        TextView title;
        LinearLayout card;

        LeftNavViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.nav_card);
            title = itemView.findViewById(R.id.tv_title);
            indicator = itemView.findViewById(R.id.tv_indicator);
        }
    }
}
