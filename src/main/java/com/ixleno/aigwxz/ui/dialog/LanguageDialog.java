/*
 * Offers a bottom-anchored, screen-wide list of five languages and reports the tapped one to a
 * MessageListener before closing. onCreate fills a LanguageAdapter with the labels and marks the
 * first row selected. It then sets an item handler that maps the row to a string, calls the
 * listener, dismisses the dialog and records the tap with the Gravity tracker.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.MessageListener;
import com.ixleno.aigwxz.ui.adapter.LanguageAdapter;
import com.ixleno.aigwxz.utils.Utils;

public class LanguageDialog extends Dialog {

    Context context;
    /**
     * Row positions index this array, and the item handler relies on rows 0 and 3 being the two
     * Chinese entries.
     */
    String[] languages = new String[]{"中文(普通话)", "英文", "中英文", "中文(方言)", "日语"};
    LanguageAdapter adapter;
    MessageListener listener;

    private ListView languageList;
    private View closeView;

    public LanguageDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onCloseClick(View v) {
        closeDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void initViews(View view) {
        languageList = view.findViewById(R.id.m_language_lv);
        closeView = view.findViewById(R.id.m_close_iv);
        closeView.setOnClickListener(v -> onCloseClick(v));
    }

    private void closeDialog() {
        dismiss();
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language);
        initViews(getWindow().getDecorView());
        getWindow().setLayout(Utils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        adapter = new LanguageAdapter(context);
        adapter.setItems(languages);
        adapter.setSelectedPosition(0);
        languageList.setAdapter(adapter);
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 0 and 3 send the shorter strings "中文" and "方言" instead of their labels, and
                // other rows send the label, so tapping row 1 sends "英文". setListener must be
                // called before any tap, because listener is used here directly.
                if (position == 0) {
                    listener.onMessage("中文");
                } else if (position == 3) {
                    listener.onMessage("方言");
                } else {
                    listener.onMessage(languages[position]);
                }
                dismiss();
                GravityEngineAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
}
