/*
 * Shows a bottom-anchored list of history documents. Tapping a row marks it and clears the row
 * tapped before it. Pressing confirm hands the marked row's content to a listener and closes the
 * dialog. The list must be given with setFileList before the dialog is first shown, because
 * onCreate binds the views and then builds the adapter from whatever list the field holds at that
 * moment. The item click handler keeps the last tapped view, its position and a per-position map
 * in step.
 */
package com.ixleno.aigwxz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.CodeMessageListener;
import com.ixleno.aigwxz.network.requests.bean.HistoryFileInfoBean;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.HistoryDocumentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFileDialog extends Dialog implements View.OnClickListener {

    //所有历史文档
    List<HistoryFileInfoBean> fileList = new ArrayList<>();
    private RecyclerView recyclerView;
    HistoryDocumentAdapter adapter;
    /**
     * Position of the most recently tapped row; -1 until the first tap.
     */
    int selectedPosition = -1;
    /**
     * Selected flag per row position. A missing key counts as not selected, which is why the click
     * handler checks for null before unboxing.
     */
    HashMap<Integer, Boolean> selectionStates = new HashMap<>();
    private View lastSelectedView;
    Context context;
    private View sureView;

    /**
     * Content of the currently selected row, or null when nothing has been tapped or the last tap
     * turned a row off.
     */
    String selectedContent;

    CodeMessageListener callback;

    public HistoryFileDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 处理点击并上报点击事件
     *
     * @param v 点击的控件
     */
    private void handleClick(View v) {
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置RecyclerView
     *
     */
    private void setupRecyclerView() {
        // Runs after bindViews, since it needs recyclerView already looked up. The adapter
        // receives the list reference held at that moment.
        adapter = new HistoryDocumentAdapter(context);
        adapter.setData(fileList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // 如果已经选择了其他文件，取消上一个文件的选中状态
                if (lastSelectedView != null && view != lastSelectedView) {
                    // Resets the earlier row in the map and on screen. Tapping row 2 and then row
                    // 5 leaves only row 5 marked and its content stored.
                    selectionStates.put(selectedPosition, false);
                    lastSelectedView.findViewById(R.id.m_root_ll).setBackgroundResource(R.drawable.rect_f9f9f9_10);
                    lastSelectedView.findViewById(R.id.m_select_view).setBackgroundResource(R.drawable.rect_document_unselected);
                }

                // A second tap on the same row skips the block above, because the view is the same
                // one. It lands here and turns the selection off.
                if (selectionStates.get(position) != null && selectionStates.get(position)) {
                    // 取消选中状态
                    selectionStates.put(position, false);
                    selectedContent = null;
                    view.findViewById(R.id.m_root_ll).setBackgroundResource(R.drawable.rect_f9f9f9_10);
                    view.findViewById(R.id.m_select_view).setBackgroundResource(R.drawable.rect_document_unselected);
                } else {
                    // 选中
                    selectionStates.put(position, true);
                    // Selecting stores the row's content here. Deselecting clears it.
                    selectedContent = adapter.getItem(position).getContent();
                    view.findViewById(R.id.m_root_ll).setBackgroundResource(R.drawable.rect_f1f5ff_10);
                    view.findViewById(R.id.m_select_view).setBackgroundResource(R.drawable.rect_document_selected);
                }
                // Recorded on every tap, including one that turns a row off, so a later tap on
                // another row simply resets an already unselected background.
                lastSelectedView = view;
                selectedPosition = position;
            }
        });
        // A span count of 1 lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定视图
     *
     * @param decorView 根布局
     */
    private void bindViews(View decorView) {
        recyclerView = decorView.findViewById(R.id.recycler_view);
        sureView = decorView.findViewById(R.id.m_sure_tv);
        sureView.setOnClickListener(v -> {
            handleClick(v);
        });
    }

    /**
     * Only takes effect if called before the dialog is created; the adapter is given the list
     * once, in onCreate.
     */
    public void setFileList(List<HistoryFileInfoBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * Must be set before confirm is pressed, because onClick calls it without a null check.
     */
    public void setCallback(CodeMessageListener listener){
        this.callback = listener;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_sure_tv) {
            // The selected content is passed through onError with code 1 and is null if no row is
            // selected.
            callback.onError(1,selectedContent);
            dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_history_file);
        bindViews(getWindow().getDecorView());

        Window window = getWindow();
        // Full width, height fitted to content, anchored to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setupRecyclerView();

    }
}
