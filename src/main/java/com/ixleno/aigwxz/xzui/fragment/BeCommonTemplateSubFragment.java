/*
 * Shows a two- or four-column grid of PPT templates, filled from one of three sources picked by
 * the fragment arguments: request "1050" when key is 1, request "1072" with classifyCode
 * otherwise, or the JSON list stored under "USED_TEMP_LIST" when classifyCode is -1. initData
 * reads the arguments, starts the first load, then wires the adapter, grid and pull-to-refresh.
 * Refresh and load-more both go through loadTemplates, whose callbacks share pageNo and the
 * templates list. A tapped template either opens PPTPreviewActivity or is selected and posted on
 * the RxBus "refresh" tag, and "refresh_the_collection" events update or remove matching items.
 */
package com.ixleno.aigwxz.xzui.fragment;

import com.ixleno.aigwxz.utils.StringUtil;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.LliL_2;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.BaseNetListBean;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.PPTPreviewActivity;
import com.ixleno.aigwxz.ui.adapter.rv.TemplateAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeCommonTemplateSubFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyLayout;
    /**
     * This is the grid's backing list, handed to the adapter in initData; every change to it is
     * followed by a notify call on adapter.
     */
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
    TemplateAdapter adapter;

    /**
     * This is the page the next request asks for; it starts at 1, is reset to 1 by refreshData and
     * is raised by loadMoreData.
     */
    private int pageNo = 1;

    /**
     * A value of -1 makes loadTemplates read the locally stored list instead of making a request;
     * any other value is sent as "classifyCode" with request "1072" when key is not 1.
     */
    private int classifyCode = 0;  //分类代号
    /**
     * A non-empty value makes a tap open a preview; an empty or missing value makes a tap select
     * the template instead.
     */
    String outlineId;

    int key = 0;    //1为收藏

    /**
     * These bundle keys must match the ones initData reads; initData falls back to "" and 0 for
     * missing values.
     */
    public static BeCommonTemplateSubFragment newInstance(String outlineId, int key, int classifyCode) {
        Bundle args = new Bundle();
        args.putString("OutlineId",outlineId);
        args.putInt("key",key);
        args.putInt("CODE",classifyCode);
        BeCommonTemplateSubFragment fragment = new BeCommonTemplateSubFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sub_be_common_template,null);
        bindViews(root);
        // The fragment is registered here and unregistered in onDestroyView, so onRefresh receives
        // events only while the view exists.
        RxBus.get().register(this);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.smartRefreshLayout);
        emptyLayout = root.findViewById(R.id.empty_cl);
    }

    private void initData () {
        emptyLayout.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            outlineId = arguments.getString("OutlineId","");
            key = arguments.getInt("key", 0);
            classifyCode = arguments.getInt("CODE", 0);
        }
        // The first load starts before adapter exists. The local-list branch of loadTemplates runs
        // synchronously and so checks adapter for null, while the network branches use adapter
        // only from their callbacks.
        loadTemplates(pageNo);
        adapter = new TemplateAdapter();
        adapter.setData(templates);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onTemplateClick(adapter1, view, position);
        });

        recyclerView.setAdapter(adapter);
        int spanCount = 2;
        // The grid gets four columns when LliL_2.丨lLlLI returns true for the activity and two
        // otherwise; onConfigurationChanged repeats this choice for the new screen size.
        if(LliL_2.丨lLlLI(requireActivity())) {
            spanCount = 4;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),spanCount));
        refreshLayout.setOnRefreshListener((refreshLayout) -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
    }

    private void onTemplateClick(BaseQuickAdapter adapter1, View view, int position) {
        ListPptTemplateItemBean entity = adapter.getItem(position);
        if(StringUtil.isNotEmpty(outlineId)) {
            // 单个预览
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            // The preview URL is the remote-config preview URL with "0" appended.
            intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl()+"0");
            intent.putExtra("MainIdea", entity.getFileName());
            intent.putExtra("TemplateId", entity.getId());
            intent.putExtra("TemplateCover",entity.getCover());
            intent.putExtra("Status", entity.getStatus());
            intent.putExtra("downloadLink", entity.getFileLink());
            startActivity(intent);
        } else {
            // On the selection path the adapter marks the position and the template rides on a
            // "refresh_template" event. This fragment's own onRefresh ignores that type, so only
            // other subscribers act on it.
            adapter.setSelectedPosition(position);
            RefreshEvent event = new RefreshEvent("refresh_template");
            event.setTemplate(entity);
            RxBus.get().post("refresh",event);
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Resetting pageNo here means a later load-more continues from page 2.
        pageNo = 1;
       loadTemplates(1);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request, and a failed load-more moves it back.
        pageNo ++;
        loadTemplates(pageNo);
    }

    private void loadTemplates (int page) {
        Map<String, Object> map = new HashMap<>();
        if(1 == key) {
            map.put("pageNo",page);
            map.put("pageSize",20);
            // Request "1050" sends only the paging fields, asking for 20 items a page.
            ApiRequester.requestAiPpt(requireContext(), "1050", GsonUtils.beanToJson(map),0, new TextCallback() {
                @Override
                public void onItem(String Result, String Msg) {
                    // onItem is handled the same way as onFailed: the spinner stops as failed, and
                    // a failed load-more rolls pageNo back. For example, a failed request for page
                    // 4 leaves pageNo at 3, so the next load-more asks for page 4 again.
                    if(page == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        pageNo = page - 1;
                        refreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onFailed(String s) {
                    if(page == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        pageNo = page - 1;
                        refreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onSuccess(String json) {
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> tempListLink = GsonUtils.buildGson().fromJson(json, type);
                    // A first-page success replaces the list and stores the response's prefix URL
                    // under "PPT_LINK"; later pages only stop the load-more spinner before their
                    // records are appended.
                    if(page == 1) {
                        templates.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(true);
                        if(tempListLink != null && tempListLink.getData() != null) {
                            SPUtils.put("PPT_LINK",tempListLink.getData().getPrefixUrl());
                        }
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    // A null body, null data or an empty record list ends paging on later pages.
                    // On page 1 the list was just cleared, so the empty layout is shown.
                    if(tempListLink == null || tempListLink.getData() == null || tempListLink.getData().getRecord() == null || tempListLink.getData().getRecord().isEmpty()) {
                        if(page != 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if(templates.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }
                        return;
                    }
                    // New records are appended and only the added range is announced. For example,
                    // 20 items already shown plus a page of 20 gives notifyItemRangeInserted(20,
                    // 20).
                    int start = templates.size();
                    templates.addAll(tempListLink.getData().getRecord());
                    adapter.notifyItemRangeInserted(start, templates.size() - start);
                    emptyLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // This branch handles responses the same way as the "1050" branch, but uses request
            // "1072" and adds classifyCode to the request body.
            if(classifyCode != -1) {
                map.put("classifyCode",classifyCode);
                map.put("pageNo",page);
                map.put("pageSize",20);
                ApiRequester.requestAiPpt(requireContext(), "1072", GsonUtils.beanToJson(map),0, new TextCallback() {
                    @Override
                    public void onItem(String Result, String Msg) {
                        if(page == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            pageNo = page - 1;
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        if(page == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            pageNo = page - 1;
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> tempListLink = GsonUtils.buildGson().fromJson(json, type);
                        if(page == 1) {
                            templates.clear();
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh(true);
                            if(tempListLink != null && tempListLink.getData() != null) {
                                SPUtils.put("PPT_LINK",tempListLink.getData().getPrefixUrl());
                            }
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        if(tempListLink == null || tempListLink.getData() == null || tempListLink.getData().getRecord() == null || tempListLink.getData().getRecord().isEmpty()) {
                            if(page != 1) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                if(templates.isEmpty()) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }
                            return;
                        }
                        int start = templates.size();
                        templates.addAll(tempListLink.getData().getRecord());
                        adapter.notifyItemRangeInserted(start, templates.size() - start);
                        emptyLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                // The local path ignores page: each call reloads the whole stored list, which
                // defaults to an empty JSON array, and replaces templates only when the stored
                // list holds items.
                String json = (String) SPUtils.get("USED_TEMP_LIST", "[]");
                List<ListPptTemplateItemBean> templateBeans = GsonUtils.jsonToList(json,ListPptTemplateItemBean.class);
                if(templateBeans != null && !templateBeans.isEmpty()) {
                    templates.clear();
                    templates.addAll(templateBeans);
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // An empty stored list keeps whatever templates already holds, so the empty
                    // layout appears only if nothing was loaded before.
                    if(templates.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                // Nothing is paged here, so both refresh and load-more are finished as successful,
                // whichever one triggered the call.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }

        }
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only "refresh_the_collection" events are handled. The item is matched by id, and the
        // event's tradeno becomes its new status.
        if ("refresh_the_collection".equals(event.type)) {
            String id = event.getId();
            String status = event.getTradeno();
            AppLogger.log("id = " + id);
            AppLogger.log("tradeno = " + status);
            int index = adapter.indexOfId(id);
            if(index != -1) {
                ListPptTemplateItemBean changeItem = adapter.getItem(index);
                if(changeItem != null) {
                    // In the key 1 list the changed item is removed outright, and emptyLayout then
                    // follows whether templates is empty; other lists keep the item and redraw it
                    // with the new status.
                    if(key == 1) {
                        adapter.removeItem(changeItem);
                        // 更新emptyView
                        if(templates.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        changeItem.setStatus(status);
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }

    /**
     * This returns null until initData has created the adapter.
     */
    public ListPptTemplateItemBean getSelectedTemplate() {
        if(adapter != null) {
            return adapter.getSelectedItem();
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(recyclerView != null) {
            // 重新设定布局管理器
            int spanCount = 2;
            // The same two-or-four column rule as initData applies, here decided by LliL_2.LiLl1L
            // on the new screen width and height in dp; the adapter is set again on the new layout
            // manager.
            if(LliL_2.LiLl1L(newConfig.screenWidthDp,newConfig.screenHeightDp)) {
                spanCount = 4;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),spanCount));
            recyclerView.setAdapter(adapter);
        }
    }
}
