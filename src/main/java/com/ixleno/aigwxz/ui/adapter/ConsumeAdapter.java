/*
 * Shows a list of Bills.HistoryBean records in a RecyclerView, with one adapter_consume row per
 * record. The list passed to setBeans is stored by reference and read on every bind. setBeans only
 * assigns the field and does not notify the RecyclerView, so the caller must trigger a refresh
 * after changing the data.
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

public class ConsumeAdapter extends RecyclerView.Adapter<ConsumeAdapter.ConsumeViewHolder> {
    Context context;
    List<Bills.HistoryBean> beans;

    public ConsumeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setBeans is ever
        // called.
        return null == beans ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(ConsumeViewHolder holder, int position) {
        Bills.HistoryBean bean = beans.get(position);

        holder.timeText.setText(bean.getTime());
        holder.idText.setText(bean.getSourceid());
        // Any name that StringUtil.isEmpty rejects is shown as the fixed placeholder text.
        holder.nameText.setText(StringUtil.isEmpty(bean.getName()) ? "未知" : bean.getName());
        holder.cashText.setText(bean.getCash());
        // Every row gets the same fixed label; it is not taken from the record.
        holder.consumeText.setText("返佣");
    }

    @Override
    public ConsumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView, while the RecyclerView still does the attaching itself.
        return new ConsumeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_consume, parent, false));
    }

    public void setBeans(List<Bills.HistoryBean> beans) {
        this.beans = beans;
    }

    class ConsumeViewHolder extends RecyclerView.ViewHolder {
        private final TextView idText;

        private final TextView nameText;

        private final TextView timeText;

        private final TextView consumeText;

        private final TextView cashText;

        /**
         * The five text views are looked up once per inflated row, so each bind only sets text.
         */
        public ConsumeViewHolder(View view) {
            super(view);
            idText = view.findViewById(R.id.m_id_tv);
            nameText = view.findViewById(R.id.m_name_tv);
            consumeText = view.findViewById(R.id.m_consume_tv);
            cashText = view.findViewById(R.id.m_cash_tv);
            timeText = view.findViewById(R.id.m_time_tv);

        }
    }
}
