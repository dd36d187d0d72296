/*
 * Fetches a list of document templates from the server, caches the raw JSON with SPUtils under
 * "gwJson", and shows the parsed DocumentInfoBean list in a two-column grid. onCreateView only
 * looks up the RecyclerView. onActivityCreated then starts loadDocuments, whose success callback
 * builds the adapter through setupRecyclerView. Tapping an item goes to onItemClick, which opens
 * StepWriteActivity with the chosen bean and logs an analytics event.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.ui.adapter.rv.DocumentListAdapter2;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 显示模板数据的 fragment
 */
public class DocumentSubFragment extends BaseFragment {
    public static final String TAG = DocumentSubFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Assigned only inside a successful load, so it stays null until the first response arrives.
     */
    private DocumentListAdapter2 adapter;
    private RecyclerView recyclerView;

    public DocumentSubFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DocumentSubFragment.
     */
    public static DocumentSubFragment newInstance(String param1, String param2) {
        DocumentSubFragment fragment = new DocumentSubFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_sub, container, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Runs after onCreateView, so recyclerView is already assigned by the time the request's
     * callback uses it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 加载数据
        loadDocuments();
    }

    // 存放 数据列表使用
    List<DocumentInfoBean> documentList = new ArrayList<>() ;

    // 设置 数据适配器
    private void setupRecyclerView(List<DocumentInfoBean> resultsBeanList) {
        // Every successful response builds a new adapter and a new two-column GridLayoutManager,
        // replacing any earlier ones rather than updating them.
        adapter = new DocumentListAdapter2(getActivity());
        adapter.setData(resultsBeanList);
        // The click is forwarded to onItemClick, which reads the item back from this adapter by
        // position.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            onItemClick(recyclerView, itemView, position);
        });

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    // 获取 数据 列表
    private void loadDocuments() {
        HashMap<String, Object> userParams = new HashMap<>();
        // The request body becomes the JSON {"content":"docTemplateNew"}, passed along with "1018"
        // and 0 to requestChatDefault.
        userParams.put("content", "docTemplateNew");

        ApiRequester.requestChatDefault(getActivity(), "1018", new Gson().toJson(userParams), 0, new TextCallback() {
            @Override
            public void onSuccess(String content) {
                AppLogger.logInfo( "new---" + content);
                // The raw response is stored before parsing, so the cached string is kept whatever
                // the parse yields.
                SPUtils.put("gwJson", content);

               documentList = GsonUtils.jsonToList(content , DocumentInfoBean.class);

                setupRecyclerView(documentList);
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), StepWriteActivity.class);
        // The "from" extra is set only for the titles "领导讲话" and "心得体会", as "ldjh" and "xdth"
        // respectively; any other title sends just the bean.
        if (adapter.getItem(position).title.equals("领导讲话")) {
            intent.putExtra("from", "ldjh");
        } else if (adapter.getItem(position).title.equals("心得体会")) {
            intent.putExtra("from", "xdth");
        }
        // putExtra with an object needs DocumentInfoBean to be Serializable or Parcelable for the
        // Intent to carry it.
        intent.putExtra("bean", adapter.getItem(position));
        AppLogger.logDebug("---你好" + GsonUtils.beanToJson(adapter.getItem(position)));
        // Records the analytics event under "写作-公文" with the tapped item's title as its value,
        // before the activity is started.
        UmengUtil.useEvent("写作-公文" , adapter.getItem(position).title);

        startActivity(intent);
    }
}
