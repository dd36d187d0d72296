/*
 * Shows a two-column grid of SortInfo entries chosen by the index argument. Index 99 loads saved
 * favorites from the JSON stored under COLLECT_DATA, 0 shows every entry read from "sort.data",
 * and any other value keeps the entries whose isType matches the index as text. Tapping an entry
 * opens CreaterActivity with its details. A "refresh" bus event of type COLLECT_DATA reloads the
 * favorites page and updates the empty view on every page.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.FragmentTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.adapter.rv.SortAdapter;
import com.ixleno.aigwxz.xzui.category.CategoryStyles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Index value that selects the favorites page instead of a category from sort.data.
     */
    public static final int COLLECT_INDEX = 99;
    SortAdapter adapter;
    List<SortInfo> sortList = new ArrayList<>();
    private LinearLayout emptyLayout;
    /**
     * Stays 0 when no arguments are set, which shows every entry.
     */
    int index;

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_create_sort);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_ll);
    }

    private void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        SortInfo sortInfo = sortList.get(position);
        //默认跳转
        if (!"-1".equals(sortInfo.promptId) && !"-2".equals(sortInfo.promptId)) {
            intent.setClass(getActivity(), CreaterActivity.class);
            intent.putExtra("title", sortInfo.title);
            intent.putExtra("promptId", sortInfo.promptId);
            // The cast requires the runtime list to be Serializable; otherwise it throws
            // ClassCastException.
            intent.putExtra("creaters", (Serializable) sortInfo.creaters);
            startActivity(intent);
        }
    }

    private void loadData() {
        sortList = new ArrayList<>();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        if (index == COLLECT_INDEX) {
            // The "[]" default yields an empty list when nothing has been saved, and the page then
            // shows the empty layout.
            List<SortInfo> collect = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
            sortList.addAll(collect);
        } else {
            String sortJson = FileUtil.readJson(requireActivity(), "sort.data");
            SortInfo sortInfo = GsonUtils.jsonToBean(sortJson, SortInfo.class);
            if (index == 0) {
                // Index 0 uses the parsed list itself, which may be null and is covered by the
                // check below; other indexes match against the index as a string, so index 3
                // compares with "3".
                sortList = sortInfo.sorts;
            } else {
                for (int i = 0; i < sortInfo.sorts.size(); i++) {
                    if (sortInfo.sorts.get(i).isType("" + index)) {
                        sortList.add(sortInfo.sorts.get(i));
                    }
                }
            }
        }

        if (sortList == null || sortList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter = new SortAdapter(getActivity());
        adapter.setCategory(CategoryStyles.categoryFor(index));//分类数据
        adapter.setData(sortList);
        adapter.setOnItemClickListener((parent, view, position) -> {
            onItemClick(parent, view, position);
        });
        recyclerView.setAdapter(adapter);
        // Two entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * Stores the index in the arguments so loadData can read it back.
     */
    public static SortFragment newInstance(int index) {
        SortFragment sortFragment = new SortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        sortFragment.setArguments(bundle);
        return sortFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, null);
        bindViews(view);
        // Registered before loadData so refresh events can be received, and unregistered in
        // onDestroy.
        RxBus.get().register(this);
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        // Only the favorites page reloads its list; other pages just notify their adapter and
        // recheck the empty view.
        if (event.type.equals("COLLECT_DATA")) {
            //刷新收藏  需要判断index 只对应的页面才刷新数据
            if (index == COLLECT_INDEX) {
                sortList.clear();
                List<SortInfo> collect = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
                sortList.addAll(collect);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (sortList == null || sortList.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
