package com.ixleno.aigwxz.xzui.activity.personal;

import android.widget.ListView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.ui.adapter.HistoryAdapter;
import com.ixleno.aigwxz.xzui.BaseActivity;

/**
 * The times one kind of personal information was collected. The extra "key" is the
 * PersonalRecordStore key of that kind, as the personal-information list sends it.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        applyDefaultImmersionBar();
        ListView historyListView = findViewById(R.id.m_history_lv);
        HistoryAdapter adapter = new HistoryAdapter(this);
        adapter.setItems(PersonalRecordStore.getInstance().getRecords(getIntent().getStringExtra("key")));
        historyListView.setAdapter(adapter);
    }
}
