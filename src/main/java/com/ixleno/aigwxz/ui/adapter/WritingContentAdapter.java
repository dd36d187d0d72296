/*
 * Shows title-and-description items in a `RecyclerView` and reports taps. `setItems` copies the
 * given items into the adapter's own list and refreshes, and each bound row's click passes its
 * position and item to an optional listener, then records the click with the tracking helper.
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

public class WritingContentAdapter extends RecyclerView.Adapter<WritingContentAdapter.ContentViewHolder> {
    /**
     * Owned by the adapter and refilled by copying, so later changes to the caller's list do not
     * affect the rows until `setItems` is called again.
     */
    private List<ContentItem> items = new ArrayList<>();
    private OnItemClickListener listener;
    private Context context;

    public WritingContentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears before adding, so repeated calls replace the items rather than append to them.
     */
    public void setItems(List<ContentItem> items) {
        this.items.clear();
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
        holder.titleText.setText(item.title);
        holder.descText.setText(item.desc);
        // The click captures this bind's position and item, and the full refresh in `setItems`
        // rebinds every row whenever the data changes.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, item, v);
        });
    }

    private void onItemClick(int position, ContentItem item, View v) {
        // The listener is optional, but the click is tracked whether or not a listener is set.
        if (listener != null) {
            listener.onItemClick(position, item);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Plain value pair shown by each row; both fields are public and read directly when binding.
     */
    public static class ContentItem {
        public String title;
        public String desc;

        public ContentItem(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    /**
     * Receives the tapped row's position together with its item, so callers need not look the item
     * up again.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ContentItem item);
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descText;

        /**
         * Looks up both text views once per holder so binding only sets text.
         */
        ContentViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
        }
    }
}
