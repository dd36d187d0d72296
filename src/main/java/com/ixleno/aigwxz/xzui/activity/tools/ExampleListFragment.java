/*
 * Shows one category of examples fetched from the server and reports the user's pick to an
 * optional listener. newInstance stores the category id and tab index in the arguments;
 * loadContent reads them and sets up the adapter; onLazyLoad configures the refresh layout and
 * requests the list. The selection is mirrored in static AppConstants2 fields, so only the
 * fragment whose tabIndex matches exampleSelectedTab restores the highlight after its data loads.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.binding.FragmentExampleListBinding;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.ExampleItem;
import com.ixleno.aigwxz.network.requests.bean.ExampleListRsp;
import com.ixleno.aigwxz.ui.adapter.rv.ExampleListAdapter;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.xzui.fragment.BaseVBFragment;

import java.util.HashMap;

public class ExampleListFragment extends BaseVBFragment<FragmentExampleListBinding> {

    /**
     * Receives the tapped item and its position in the list.
     */
    public interface OnExampleSelectedListener {
        void onExampleSelected(ExampleItem item, int position);
    }

    private String categoryId;
    private ExampleListAdapter adapter;
    private OnExampleSelectedListener listener;

    private int tabIndex;

    /**
     * Values kept in the arguments survive fragment re-creation; when arguments are present but a
     * key is missing, loadContent falls back to an empty category and tab -1.
     */
    public static ExampleListFragment newInstance(String categoryId, int tabIndex) {
        Bundle args = new Bundle();
        args.putString("key", categoryId);
        args.putInt("tabIndex", tabIndex);
        ExampleListFragment fragment = new ExampleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnExampleSelectedListener(OnExampleSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loadContent() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("key", "");
            tabIndex = getArguments().getInt("tabIndex", -1);
        }
        adapter = new ExampleListAdapter();
        getBinding().recyclerView.setAdapter(adapter);

        // 点击选择逻辑
        adapter.I丨l丨((baseAdapter, view, position) -> {
            // Highlights the tapped row, records the position and tab globally, then passes the
            // adapter's selected item to the listener.
            this.adapter.setSelectedPosition(position);
            AppConstants2.exampleSelectedPosition = position;
            AppConstants2.exampleSelectedTab = tabIndex;
            if (listener != null) {
                listener.onExampleSelected(this.adapter.getSelectedItem(), position);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        getBinding().refreshLayout.LiLl1L(10);
        getBinding().refreshLayout.lIiL1I丨II(false);
        // Pull-to-refresh is disabled, so the loadExamples call below is the only request this
        // fragment makes.
        getBinding().refreshLayout.setEnableRefresh(false);
        loadExamples();
    }

    private void loadExamples() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("categoryid", categoryId);
        // Sends the category as a JSON object with a single categoryid key.
        ApiRequester.requestJsonDefault(requireContext(), "1247", new Gson().toJson(paramMap), new TextCallback() {
            @Override
            public void onFailed(String s) {
                if (getBinding().refreshLayout != null) getBinding().refreshLayout.丨1();
            }

            @Override
            public void onSuccess(String jsonString) {
                if (getBinding().refreshLayout != null) getBinding().refreshLayout.丨1();
                try {
                    ExampleListRsp response = GsonUtils.jsonToBean(jsonString, ExampleListRsp.class);
                    // The list is replaced only when the code is "0" and the list is non-empty;
                    // any other reply, or a parse exception, leaves the current data.
                    if (TextUtils.equals("0", response.getCode())
                            && response.getData() != null
                            && response.getData().getList() != null
                            && !response.getData().getList().isEmpty()) {
                        adapter.setData(response.getData().getList());
                        // Restores the stored highlight only in the tab that owns it. Example:
                        // with tab 2 and position 4 stored, only the fragment created with
                        // tabIndex 2 reapplies position 4.
                        if (tabIndex == AppConstants2.exampleSelectedTab) {
                            adapter.setSelectedPosition(AppConstants2.exampleSelectedPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
