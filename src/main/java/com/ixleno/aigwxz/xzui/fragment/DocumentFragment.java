/*
 * Lists document download groups and opens a preview for the group the user picks. onCreateView
 * binds the views and starts loadDocuments. Only when DataManager reports success does initList
 * apply the immersion bar, build the adapter over documents and set the search click handler, so
 * none of that happens before the first success. Tapping a row's tv_portal child opens
 * DocumentPreviewActivity with that group's type name and file list, and records a "文档" Umeng
 * event.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.DataManager;
import com.ixleno.aigwxz.callback.ResultCallback;
import com.ixleno.aigwxz.network.requests.bean.DocumentDownloadBean;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentPreviewActivity;
import com.ixleno.aigwxz.ui.adapter.rv.DocumentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DocumentFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerView;
    private DocumentListAdapter adapter;
    private List<DocumentDownloadBean> documents = new ArrayList<>();

    private TextView searchTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_document, container, false);
        bindViews(root);
        RxBus.get().register(this);
        loadDocuments();
        return root;
    }

    private void loadDocuments() {
        DataManager.getInstance().loadDocumentDownloads(new ResultCallback<List<DocumentDownloadBean>>() {
            @Override
            public void onSuccess(List<DocumentDownloadBean> beans) {
                // Each success replaces the contents of documents. initList then builds a new
                // adapter over the same list.
                documents.clear();
                documents.addAll(beans);
                initList();
            }
        });
    }

    private void initList() {
        applyDefaultImmersionBar();
        adapter = new DocumentListAdapter(getActivity());
        adapter.setData(documents);
        adapter.setOnItemChildClickListener(R.id.tv_portal,(parent, view, position) -> {
            onPortalClick(parent, view, position);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchTextView.setOnClickListener(v -> {
            onSearchClick(v);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 初始化控件
    private void bindViews(View root) {
        recyclerView =  root.findViewById(R.id.recyclerView);
        searchTextView = root.findViewById(R.id.tv_search);
    }

    /**
     * position indexes documents directly, so it relies on the adapter showing documents in the
     * order it received them.
     */
    private void onPortalClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), DocumentPreviewActivity.class);
        intent.putExtra("title", documents.get(position).getTypeName());
        // putStringArrayListExtra needs an ArrayList, so getFileList must return one; any other
        // List type makes this cast throw ClassCastException.
        intent.putStringArrayListExtra("list", (ArrayList<String>) documents.get(position).getFileList());
        startActivity(intent);
        UmengUtil.useEvent("文档", documents.get(position).getTypeName());
    }

    private void onSearchClick(View v) {
        Intent intent = new Intent(getActivity(), AggregateSearchActivity.class);
        startActivity(intent);
    }
}
