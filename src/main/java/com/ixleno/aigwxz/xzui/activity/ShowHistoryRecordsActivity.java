/*
 * Shows one saved history record as rendered HTML, picked by an id in the launching intent, and
 * lets the user copy its text. initView sets up the status and navigation bars, then observes the
 * record from the history DAO with this activity as lifecycle owner. Each non-null record that
 * arrives re-renders the text view. The copy button copies the rendered text, and back finishes
 * the activity.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.xzui.BaseActivity;

public class ShowHistoryRecordsActivity extends BaseActivity implements ActivityCallback {

  public static final String KEY_SHOW_HISTORY_RECORD = "KEY_SHOW_HISTORY_RECORD";

  private LinearLayout rootLayout;
  private TextView titleTextView;
  private TextView recordTextView;
  private Button historyButton;
  private View backView;
  private View historyButtonView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_show_history_records;
  }

  @Override
  protected void initView() {
    bindViews(getWindow().getDecorView());
    titleTextView.setText("历史记录");
    ImmersionBar.with(this)
        .titleBar(rootLayout)
        .statusBarDarkFont(true)
        .navigationBarDarkIcon(true)
        .keyboardEnable(true)
        .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        .init();
    // The id is read as an int and widened to long; without the extra it is -1, no query runs and
    // the text view stays empty.
    long recordId = getIntent().getIntExtra(KEY_SHOW_HISTORY_RECORD, -1);
    if (recordId != -1) {
      AppDatabase.getHistoryDao()
          .getRecordById(recordId)
          .observe(this, new Observer<HistoryRecords>() {
            @Override
            public void onChanged(HistoryRecords record) {
              // A null value, as when no row matches the id, leaves the current text unchanged.
              if (null != record) {
                Spanned html;
                // From API 24 fromHtml takes a flags argument; FROM_HTML_MODE_LEGACY gives the
                // same parsing as the one-argument form used below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  html = Html.fromHtml(record.record, Html.FROM_HTML_MODE_LEGACY);
                } else {
                  html = Html.fromHtml(record.record);
                }
                recordTextView.setText(html);
              }
            }
          });
    }
  }

  private void bindViews(View decorView) {
    rootLayout = decorView.findViewById(R.id.m_root_ll);
    recordTextView = decorView.findViewById(R.id.show_history_records_text);
    historyButton = decorView.findViewById(R.id.show_history_records_btn);
    titleTextView = decorView.findViewById(R.id.m_title_tv);
    backView = decorView.findViewById(R.id.m_back_iv);
    // This is the same view as historyButton, and the click listener is set on this reference.
    historyButtonView = decorView.findViewById(R.id.show_history_records_btn);
    backView.setOnClickListener(this::onBackClicked);
    historyButtonView.setOnClickListener(this::onHistoryButtonClicked);
  }

  private void onBackClicked(View view) {
    handleClick(view);
    GravityEngineAutoTrackHelper.trackViewOnClick(view);
  }

  private void onHistoryButtonClicked(View view) {
    handleClick(view);
    GravityEngineAutoTrackHelper.trackViewOnClick(view);
  }

  private void handleClick(View view) {
    int id = view.getId();
    if (id == R.id.m_back_iv) {
      finish();
    } else if (id == R.id.show_history_records_btn) {
      // getText().toString() copies the rendered characters without HTML markup, and an empty
      // string if no record has loaded.
      ClipboardHelper.getInstance(this)
          .copyWithPermission(this, recordTextView.getText().toString());
    }
  }
}
