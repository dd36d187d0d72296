/*
 * Lists Bills.HistoryBean records in a RecyclerView, showing a name, a time and the user id for
 * each record in an adapter_invited row. setBeans stores the list by reference without notifying,
 * so the caller must refresh the RecyclerView after changing the data.
 */
package com.ixleno.aigwxz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.Bills;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.List;

public class InvitedAdapter extends RecyclerView.Adapter<InvitedAdapter.InvitedViewHolder> {
    Context context;
    List<Bills.HistoryBean> beans;

    public InvitedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setBeans supplies one.
        return null == beans ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(InvitedAdapter.InvitedViewHolder holder, int position) {
        Bills.HistoryBean bean = beans.get(position);

        // A name that StringUtil.isEmpty rejects is replaced by the fixed placeholder text.
        if (!StringUtil.isEmpty(bean.getName())) {
            holder.nameText.setText(bean.getName());
        } else {
            holder.nameText.setText("未知");
        }
        holder.timeText.setText(bean.getTime());
        // This uses getUserid, whereas ConsumeAdapter shows getSourceid from the same bean type.
        holder.idText.setText(bean.getUserid());
    }

    @Override
    public InvitedAdapter.InvitedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot false leaves the attaching to
        // the RecyclerView.
        return new InvitedViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_invited, parent, false));
    }

    public void setBeans(List<Bills.HistoryBean> beans) {
        this.beans = beans;
    }

    class InvitedViewHolder extends RecyclerView.ViewHolder {
        private final TextView idText;

        private final TextView nameText;

        private final TextView timeText;

        public InvitedViewHolder(View view) {
            super(view);
            idText = view.findViewById(R.id.id_tv);
            nameText = view.findViewById(R.id.name_tv);
            timeText = view.findViewById(R.id.time_tv);
        }
    }
}
