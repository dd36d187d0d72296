/*
 * Loads one category's examples with a single JSON request the first time the fragment is lazily
 * shown. It fills an ExampleListAdapter and reports taps to an optional outside listener.
 * newInstance packs the category key and tab index into arguments. loadContent reads them and
 * creates the adapter, so it must run before onLazyLoad, whose request callback writes into that
 * adapter. A tap stores its position and tab in shared AppConstants2 fields, which later list
 * loads in any tab check to restore the highlight.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.binding.FragmentExampleListBinding;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.ExampleItem;
import com.ixleno.aigwxz.network.requests.bean.ExampleListRsp;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.ui.adapter.rv.ExampleListAdapter;
import com.ixleno.aigwxz.xzui.fragment.BaseVBFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one category's example list inside a tab. The selected item is shared across tabs through
 * AppConstants2.exampleV2SelectedTab (the tab) and AppConstants2.exampleV2SelectedPosition (the position).
 */
public class ExampleListFragmentV2 extends BaseVBFragment<FragmentExampleListBinding>{

    /**
     * Category key read from arguments, or an empty string if missing; it is sent as "categoryid"
     * in the request body.
     */
    private String categoryId;
    /**
     * Tab index read from arguments, or -1 when absent; it is compared with the shared selected
     * tab to decide whether to restore the highlight.
     */
    private int tabIndex;

    private ExampleListAdapter adapter;

    /**
     * May stay null; taps then only update the selection and the shared fields.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ExampleItem item,int position);
    }

    /**
     * Posts the category id as a JSON object. On success the adapter data is replaced only when
     * the code is "0" and the list is non-null and non-empty, so an empty or failed response
     * leaves the current rows untouched.
     */
    private void loadList() {
        Map<String,Object> map = new HashMap<>();
        map.put("categoryid", categoryId);
        ApiRequester.requestJsonDefault(requireContext(), "1247", new Gson().toJson(map), new TextCallback() {
            @Override
            public void onFailed(String msg) {
                // Both callbacks call 丨1 on the refresh layout first, so a parse failure further
                // down cannot skip this call.
                if (getBinding().refreshLayout != null){
                    getBinding().refreshLayout.丨1();
                }
            }

            @Override
            public void onSuccess(String content) {
                if (getBinding().refreshLayout != null){
                    getBinding().refreshLayout.丨1();
                }
                // Any parse or null error is caught and printed, so a malformed response leaves
                // the list as it was.
                try {
                    ExampleListRsp exampleListRsp = GsonUtils.jsonToBean(content, ExampleListRsp.class);
                    if (TextUtils.equals("0",exampleListRsp.getCode())){
                        if (exampleListRsp.getData() != null && exampleListRsp.getData().getList() != null) {
                            if (!exampleListRsp.getData().getList().isEmpty()) {
                                adapter.setData(exampleListRsp.getData().getList());
                                // Restores the saved selection only when it was made in this tab,
                                // because exampleV2SelectedPosition is a position in that tab's list.
                                if (tabIndex == AppConstants2.exampleV2SelectedTab) {
                                    adapter.setSelectedPosition(AppConstants2.exampleV2SelectedPosition);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Keeps the key and index in the fragment arguments, which the system restores when it
     * recreates the fragment, so loadContent can still read them then.
     */
    public static ExampleListFragmentV2 newInstance(String key, int index) {
        Bundle args = new Bundle();
        args.putString("key", key); // 传递分类 Key
        args.putInt("tabIndex",index);
        ExampleListFragmentV2 fragment = new ExampleListFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }



    @Override
    protected void loadContent() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("key","");
            tabIndex =  getArguments().getInt("tabIndex",-1);
        }
        // The adapter is created here, so onLazyLoad and loadList depend on loadContent having run
        // first.
        adapter = new ExampleListAdapter();
        getBinding().recyclerView.setAdapter(adapter); // 设置适配器
        // 设置点击事件
        adapter.setOnItemClickListener( new com.chad.library.adapter.base.listener.OnItemClickListener(){
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
                // The row is highlighted first, then its position and tab are stored globally,
                // then the listener is told. The listener gets adapter.getSelectedItem(), which
                // reads the selection just set. Example: tapping row 3 in tab 1 stores 3 and 1, so
                // the next time tab 1's list loads row 3 is highlighted again, while other tabs
                // show no highlight.
                adapter.setSelectedPosition(pos);
                AppConstants2.exampleV2SelectedPosition = pos;
                AppConstants2.exampleV2SelectedTab = tabIndex;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter.getSelectedItem(), pos);
                }
            }
        } );
    }

    @Override
    protected void onLazyLoad() {
        // Calls LiLl1L with 10 and lIiL1I丨II with false on the refresh layout and turns off
        // pull-to-refresh, so loadList runs once per lazy load rather than on a user pull.
        getBinding().refreshLayout.LiLl1L(10);
        getBinding().refreshLayout.lIiL1I丨II(false);
        getBinding().refreshLayout.setEnableRefresh(false);
        loadList();
    }
}
