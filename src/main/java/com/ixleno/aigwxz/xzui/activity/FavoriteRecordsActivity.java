package com.ixleno.aigwxz.xzui.activity;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.requests.bean.FavoriteRecords;
import com.ixleno.aigwxz.xzui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The chat answers the user saved as favourites (ChatFragment's collect button), newest first.
 */
public class FavoriteRecordsActivity extends BaseActivity {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_records;
    }

    @Override
    protected void initView() {
        applyDefaultImmersionBar();
        setTitleBar("我的收藏");
        View emptyView = findViewById(R.id.favorite_records_empty);
        RecyclerView recordsList = findViewById(R.id.favorite_records_list);
        BaseQuickAdapter<FavoriteRecords, BaseViewHolder> adapter =
                new BaseQuickAdapter<FavoriteRecords, BaseViewHolder>(R.layout.item_history_records) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, FavoriteRecords record) {
                        holder.setText(R.id.item_history_content, Html.fromHtml(record.record, Html.FROM_HTML_MODE_LEGACY));
                        holder.setText(R.id.item_history_time, dateFormat.format(new Date(record.timeStamp)));
                        holder.getView(R.id.item_history_delete).setVisibility(View.GONE);
                    }
                };
        recordsList.setLayoutManager(new LinearLayoutManager(this));
        recordsList.setAdapter(adapter);
        AppDatabase.getHistoryDao().getFavoriteRecords().observe(this, records -> {
            adapter.setList(records);
            emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
