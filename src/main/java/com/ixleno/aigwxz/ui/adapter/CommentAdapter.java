/*
 * Shows a list of comments in a RecyclerView, each row an avatar image, a name and a comment text.
 * Callers replace the whole list through setComments, which copies the entries into the adapter's
 * own list and redraws every row. onCreateViewHolder inflates one row layout, and the holder looks
 * up its three views once, so onBindViewHolder only has to fill them from the bean at that
 * position.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.CommentBean;
import com.ixleno.baseutils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * The adapter owns this list, so later changes to the list passed to setComments do not change
     * the rows shown.
     */
    private final List<CommentBean> beans = new ArrayList<>();
    private final LayoutInflater inflater;

    public CommentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        CommentBean bean = beans.get(position);
        // bean.head is used as a drawable resource id, not as a path or URL.
        holder.avatar.setImageResource(bean.head);
        holder.nameView.setText(bean.name);
        holder.commentView.setText(bean.comment);
    }

    @Override
    @NonNull
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_review, parent, false);
        return new CommentViewHolder(view);
    }

    public void setComments(List<CommentBean> list) {
        // A null list leaves the adapter empty instead of failing. Clearing first means the new
        // rows replace the old ones and are never appended to them.
        beans.clear();
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView nameView;
        final TextView commentView;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            commentView = itemView.findViewById(R.id.tv_comment);
        }
    }
}
