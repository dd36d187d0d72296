/*
 * Binds history records to rows, rendering each record's text as HTML and showing its timestamp as
 * a date and time. One date formatter and one Date instance belong to the adapter and are reused
 * for every row rather than created per bind.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.LliL.iiLlu4e2811LI.u4e28Lll.iiIlLlIIl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryAdapter extends BaseQuickAdapter<HistoryRecords, HistoryAdapter.HistoryViewHolder> implements iiIlLlIIl {

    /**
     * The pattern gives year-month-day, then three spaces, then the hour in 24-hour form and the
     * minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
    /**
     * Every convert call changes this instance through setTime just before formatting it.
     */
    private Date date = new Date();

    public HistoryAdapter() {
        super(R.layout.item_history_records);
        丨1(R.id.item_history_delete);
    }

    @Override
    protected void convert(@NonNull HistoryAdapter.HistoryViewHolder holder, HistoryRecords historyRecord) {
        TextView tvContent = holder.getView(R.id.item_history_content);
        TextView tvTime = holder.getView(R.id.item_history_time);
        String content = historyRecord.record;
        // A null record is shown as empty text.
        if (content == null) {
            content = "";
        }
        CharSequence s = content;
        // If HTML parsing throws, s keeps the raw string, so the row still shows the record
        // unformatted.
        try {
            // API 24 and above use the overload that takes flags, and older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                s = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            } else {
                s = Html.fromHtml(content);
            }
        } catch (Exception e) {
        }
        tvContent.setText(s);
        try {
            // setTime takes milliseconds since the epoch. If setting or formatting fails, the row
            // shows a fixed fallback label in place of the time.
            date.setTime(historyRecord.timeStamp);
            tvTime.setText(dateFormat.format(date));
        } catch (Exception e) {
            tvTime.setText("未知时间");
        }
    }

    static class HistoryViewHolder extends BaseViewHolder {
        public HistoryViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
