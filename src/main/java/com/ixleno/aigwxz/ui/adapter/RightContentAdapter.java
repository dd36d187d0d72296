/*
 * Shows a list of title-and-description items in a RecyclerView and reports taps on them. setItems
 * replaces the adapter's own copy of the items and redraws all rows. onBindViewHolder fills the
 * two text views and attaches a click listener that passes both the position and the item to the
 * registered listener, then records the click. The listener can be set at any time, because it is
 * read when a click happens, not when a row is bound.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;

import java.util.ArrayList;
import java.util.List;

public class RightContentAdapter extends RecyclerView.Adapter<RightContentAdapter.ContentViewHolder> {

    private List<ContentItem> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    /**
     * A plain mutable holder for one row's title and description.
     */
    public static class ContentItem {
        public String title;
        public String desc;

        public ContentItem(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContentItem item);
    }

    public RightContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ContentItem> items) {
        this.items.clear();
        // items must not be null, because addAll throws on a null list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_writing_right_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        ContentItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.descView.setText(item.desc);

        // Passing the item itself lets the listener use it without looking it up again by
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;

        ContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }
}
