/*
 * Loads a list of material-template sections from the network and shows them in up to seven fixed
 * slots, each a section title plus a two-column grid of entries. Views are looked up in
 * onCreateView, and the request starts in onActivityCreated, which runs after onCreateView, so the
 * success callback fills fields that are already bound. Tapping an entry opens
 * DocumentPreviewActivity with that entry's name and file list. While the view exists, the
 * fragment is registered on RxBus and scrolls to one of four section headers when a matching
 * "refresh" event arrives. The remaining lifecycle overrides pass each lifecycle step on to
 * FragmentTrackHelper.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.FragmentTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.MaterialTemplateBean;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentPreviewActivity;
import com.ixleno.aigwxz.ui.adapter.rv.TemplateSampleAdapter;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialResourceFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set from the arguments bundle in onCreate; both stay null when the fragment was created
     * without arguments.
     */
    private String firstParam;
    private String secondParam;

    /**
     * Section slot n (0 to 6) uses recyclerView(n+1) and titleText(n+1). Only titleLayout1 to
     * titleLayout4 serve as scroll targets, for event indexes 0 to 3.
     */
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6, recyclerView7;
    private LinearLayout titleLayout1, titleLayout2, titleLayout3, titleLayout4;
    private TextView titleText1, titleText2, titleText3, titleText4, titleText5, titleText6, titleText7;
    private NestedScrollView scrollView;
    /**
     * Overwritten on every bindTemplateSection call, so it refers only to the adapter of the last
     * section bound; every section keeps its own adapter.
     */
    private TemplateSampleAdapter adapter;
    /**
     * Starts empty and is replaced by the response's data list on a successful load.
     */
    List<MaterialTemplateBean.MaterialTemplateData> templateList = new ArrayList<>();
    public MaterialResourceFragment() {
        // Required empty public constructor
    }

    /**
     * Parameters go into the arguments Bundle rather than fields, so onCreate can read them again
     * when the system recreates the fragment.
     */
    public static MaterialResourceFragment newInstance(String param1, String param2) {
        MaterialResourceFragment fragment = new MaterialResourceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the load here rather than in onCreate makes sure bindViews has already run
        // before the callback writes into the views.
        loadTemplates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        View view = inflater.inflate(R.layout.fragment_material_resource, container, false);
        // Registration here is matched by the unregister in onDestroyView, so scroll events only
        // reach the fragment while scrollView and the title layouts exist.
        RxBus.get().register(this);
        // 初始化控件
        bindViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }
    @Subscribe(tags = {@Tag("refresh")}
            ,thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // Other event types posted on the "refresh" tag are ignored.
        if (event.type.equals("material_resource_scroll")) {
            int index = event.index;
            AppLogger.log("123zz:"+index);
            // Index 0 to 3 picks titleLayout1 to titleLayout4 (for example, index 2 scrolls to
            // titleLayout3's top); any other index does nothing. post queues the scroll on the
            // view's message queue, so getTop is read when the Runnable runs rather than when the
            // event arrives.
            if (index == 0){
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, titleLayout1.getTop());
                    }
                });
            }else if (index == 1){
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, titleLayout2.getTop());
                    }
                });
            }else if (index == 2){
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, titleLayout3.getTop());
                    }
                });
            }else if (index == 3){
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, titleLayout4.getTop());
                    }
                });
            }
        }
    }
    /**
     * 打开公文素材预览页
     */
    private void openTemplateSample(MaterialTemplateBean.MaterialTemplateData section,RecyclerView parent, View view, int position) {

        // position indexes section.getChild(), the same child list given to this section's adapter.
        Intent intent = new Intent(getActivity(), DocumentPreviewActivity.class);
        // The same position picks the child for the title extra, the file-list extra and the
        // analytics event, so all three describe one entry.
        intent.putExtra("title",  section.getChild().get(position).getTypeName());
        // The preview screen receives the entry's file list as a string ArrayList under the key
        // "list".
        intent.putStringArrayListExtra("list", (ArrayList<String>) section.getChild().get(position).getFileList());
        this.startActivity(intent);
        UmengUtil.useEvent("文档", section.getChild().get(position).getTypeName());

    }

    /**
     * 读取公文素材模板
     */
    private void loadTemplates() {
        // 创建请求参数
        Map<String, String> params = new HashMap<>();
        // The request body is the JSON of this one-entry map, sent together with the request code
        // "1185".
        params.put("content", "materialPackNew");
        ApiRequester.requestJsonDefault(GwxzApplication.getInstance(), "1185", GsonUtils.beanToJson(params), new TextCallback() {
            @Override
            public void onFailed(String reason) {
                // On failure the error is only logged; no section gets bound and the layout keeps
                // its initial contents.
                AppLogger.log(reason);
            }

            @Override
            public void onSuccess(String result) {
                MaterialTemplateBean materialTemplateBean = GsonUtils.jsonToBean(result,MaterialTemplateBean.class);
                // A response without a data list is ignored. An empty
                // list binds no sections.
                if (materialTemplateBean == null || materialTemplateBean.getData() == null) {
                    return;
                }
                // Sections are bound in list order, and list index i goes to slot i. For example,
                // three items fill slots 0 to 2, and items at index 7 or higher match no slot in
                // bindTemplateSection and are not shown.
                templateList = materialTemplateBean.getData();
                for(int i = 0; i < templateList.size(); i++){
                    bindTemplateSection(templateList.get(i), i);
                }
            }
        });

    }

    // 绑定控件
    private void bindViews(View view) {
        recyclerView1 = view.findViewById(R.id.recyclerView_1);
        recyclerView2 = view.findViewById(R.id.recyclerView_2);
        recyclerView3 = view.findViewById(R.id.recyclerView_3);
        recyclerView4 = view.findViewById(R.id.recyclerView_4);
        recyclerView5 = view.findViewById(R.id.recyclerView_5);
        recyclerView6 = view.findViewById(R.id.recyclerView_6);
        recyclerView7 = view.findViewById(R.id.recyclerView_7);
        //标题View
        titleLayout1 = view.findViewById(R.id.title_1);
        titleLayout2 = view.findViewById(R.id.title_2);
        titleLayout3 = view.findViewById(R.id.title_3);
        titleLayout4 = view.findViewById(R.id.title_4);
        //标题
        titleText1 = view.findViewById(R.id.tv_title_1);
        titleText2 = view.findViewById(R.id.tv_title_2);
        titleText3 = view.findViewById(R.id.tv_title_3);
        titleText4 = view.findViewById(R.id.tv_title_4);
        titleText5 = view.findViewById(R.id.tv_title_5);
        titleText6 = view.findViewById(R.id.tv_title_6);
        titleText7 = view.findViewById(R.id.tv_title_7);
        scrollView = view.findViewById(R.id.scrollView);
    }



    // 填充模板栏目
    private void bindTemplateSection(MaterialTemplateBean.MaterialTemplateData item,Integer position) {
        // Each section gets a new adapter built from its own child list. The click listener
        // captures item, so childPosition indexes that same section's children in
        // openTemplateSample.
        adapter = new TemplateSampleAdapter(getActivity());
        adapter.setData(item.getChild());
        adapter.setOnItemClickListener((parent, view, childPosition) -> {
            openTemplateSample(item,parent, view, childPosition);
        });
        // position selects the slot; positions outside 0 to 6 fall through every branch, leaving
        // the adapter created above unattached.
        if(position==0){
            titleText1.setText(item.getTopTypeName());
            recyclerView1.setAdapter(adapter);
            // Each grid shows two entries per row.
            recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        else if(position==1){
            titleText2.setText(item.getTopTypeName());
            recyclerView2.setAdapter(adapter);
            recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }else if(position==2){
            titleText3.setText(item.getTopTypeName());
            recyclerView3.setAdapter(adapter);
            recyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }else if(position==3){
            titleText4.setText(item.getTopTypeName());
            recyclerView4.setAdapter(adapter);
            recyclerView4.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }else if(position==4){
            titleText5.setText(item.getTopTypeName());
            recyclerView5.setAdapter(adapter);
            recyclerView5.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }else if(position==5){
            titleText6.setText(item.getTopTypeName());
            recyclerView6.setAdapter(adapter);
            recyclerView6.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }else if(position==6){
            titleText7.setText(item.getTopTypeName());
            recyclerView7.setAdapter(adapter);
            recyclerView7.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the following overrides call super first and then report the same lifecycle
        // change to FragmentTrackHelper.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
