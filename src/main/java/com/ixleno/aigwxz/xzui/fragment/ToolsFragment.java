/*
 * Builds a tools page from a view binding. Three quick-action cards each start a fixed activity
 * and pass the tapped view to GravityEngineAutoTrackHelper.trackViewOnClick. Two lists show the
 * PDF_tools and WRITE_tools entries that DataManager.getInstance() returns for those categories.
 * loadContent first loads the sortInfos prompt list from work_place.data, and write-tool taps
 * index into it to start CreaterActivity. PDF tool taps instead start the item's own activity
 * class, with its id as the key extra.
 */
package com.ixleno.aigwxz.xzui.fragment;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.binding.ToolsFragmentBinding;
import com.ixleno.aigwxz.account.DataManager;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.ToolsData;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.activity.home.RecordToTxtActivity;
import com.ixleno.aigwxz.xzui.activity.tools.ExtractCopyActivity;
import com.ixleno.aigwxz.xzui.activity.tools.ExtractWordActivity;
import com.ixleno.aigwxz.ui.adapter.rv.ToolsAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ToolAdapter;

import java.io.Serializable;
import java.util.List;

public class ToolsFragment extends BaseVBFragment<ToolsFragmentBinding> {
    /**
     * Both tool adapters are assigned in loadContent, the same place their click listeners are
     * set, so the handlers never see them unset.
     */
    private ToolAdapter pdfAdapter;
    private ToolAdapter spareToolAdapter;
    private ToolsAdapter writeAdapter;
    /**
     * Prompt definitions parsed from work_place.data. onWriteToolClick uses a write tool's
     * positive id directly as the index into this list.
     */
    private List<SortInfo> sortInfos;

    private void openExtractWord(View view) {
        startActivity(new Intent(requireContext(), ExtractWordActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private List<SortInfo> loadSortInfos() {
        // Reads work_place.data as JSON text through FileUtil, parses it into one SortInfo and
        // returns its sorts list.
        return GsonUtils.jsonToBean(FileUtil.readJson(getActivity(), "work_place.data"), SortInfo.class).sorts;
    }

    private void openExtractCopy(View view) {
        startActivity(new Intent(requireContext(), ExtractCopyActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Copies the entry at index into extras. examples is only put when the entry has one, so
     * CreaterActivity gets no examples extra otherwise.
     */
    private void openCreater(List<SortInfo> list, int index) {
        Intent intent = new Intent(getActivity(), CreaterActivity.class);
        intent.putExtra("title", list.get(index).title);
        intent.putExtra("promptId", list.get(index).promptId);
        intent.putExtra("creaters", (Serializable) list.get(index).creaters);
        if (list.get(index).example != null) {
            intent.putExtra("examples", (Serializable) list.get(index).example);
        }
        startActivity(intent);
    }

    public static ToolsFragment newInstance() {
        ToolsFragment toolsFragment = new ToolsFragment();
        return toolsFragment;
    }

    private void onPdfToolClick(BaseQuickAdapter adapter, View view, int position) {
        ToolsData data = pdfAdapter.getItem(position);
        AppLogger.log("tools1:"+data.activityClass);
        AppLogger.log("tools2:"+data.id);

        // An item with no activity class does nothing on tap; otherwise its id goes out as the key
        // extra.
        if (data.activityClass != null) {
            Intent intent = new Intent(requireContext(), data.activityClass);
            intent.putExtra("key", data.id);
            startActivity(intent);
        }
    }

    private void onWriteToolClick(BaseQuickAdapter adapter, View view, int position) {
        ToolsData data = writeAdapter.getItem(position);
        int id = data.id;
        // Positive ids pick a prompt, so id 3 opens sortInfos.get(3). Ids of zero or below fall
        // back to the item's activity class, with its name as the title extra. A toast shows when
        // the item has neither.
        if (id > 0) {
            openCreater(this.sortInfos, data.id);
        } else if (data.activityClass != null) {
            Intent intent = new Intent(requireContext(), data.activityClass);
            intent.putExtra("title", data.name);
            startActivity(intent);
        } else {
            showToast("未找到页面~");
        }
    }

    private void openRecordToTxt(View view) {
        startActivity(new Intent(requireContext(), RecordToTxtActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void loadContent() {
        // sortInfos must be ready before any write-tool tap, so it is loaded before any listener
        // is attached.
        this.sortInfos = loadSortInfos();

        getBinding().cardQuick1.setOnClickListener(view -> {
            openRecordToTxt(view);
        });
        getBinding().cardQuick2.setOnClickListener(view -> {
            openExtractWord(view);
        });
        getBinding().cardQuick3.setOnClickListener(view -> {
            openExtractCopy(view);
        });

        // Nested scrolling is turned off on both lists, so they do not take part in nested scroll
        // dispatch with a scrolling parent.
        this.getBinding().rvWrite.setNestedScrollingEnabled(false);
        this.getBinding().rvPdf.setNestedScrollingEnabled(false);

        pdfAdapter = new ToolAdapter();
        getBinding().rvPdf.setAdapter(this.pdfAdapter);
        pdfAdapter.setData(DataManager.getInstance().getToolsByCategory("PDF_tools"));
        // Only taps on the badge icon or name view of a PDF item reach the child click listener.
        // The write list also registers its description view.
        pdfAdapter.addChildClickViewIds(R.id.iconBadge, R.id.tvToolsName);
        pdfAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onPdfToolClick(adapter, view, position);
        });

        writeAdapter = new ToolsAdapter();
        getBinding().rvWrite.setAdapter(this.writeAdapter);
        writeAdapter.setData(DataManager.getInstance().getToolsByCategory("WRITE_tools"));
        writeAdapter.addChildClickViewIds(R.id.iconBadge, R.id.tvToolsName, R.id.tvToolsDes);
        writeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onWriteToolClick(adapter, view, position);
        });
    }
}
