/*
 * Shows a four-column grid in one RecyclerView, holding either document topic types or document
 * templates depending on the "type" argument. onCreate reads the arguments and onCreateView binds
 * the RecyclerView. When type is "1", onActivityCreated sets up the topic grid and its request;
 * otherwise lazyLoad, called from outside, sets up the template grid and its request once. Each
 * request stores the raw response, refills its list to at most 15 entries plus a "more" entry, and
 * refreshes the adapter. A click opens a full list screen for "more", or a detail screen for any
 * other entry.
 */
package com.ixleno.aigwxz.xzui.fragment.homedocument;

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
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.HomeTopicTypeBean;
import com.ixleno.aigwxz.network.requests.bean.OfficialDocumentTempBean;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import logging.core.util.AppLogger;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.OffDocuSampleActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.OffDocuTempActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.TopicWordListActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailListActivity;
import com.ixleno.aigwxz.ui.adapter.rv.OfficialDocumentTempAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.TopicTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficialDocumentSampleFragment extends BaseFragment {
    public static final String TAG = OfficialDocumentSampleFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_PARAM2 = "param2";

    private String type;
    private String param2;
    private RecyclerView recyclerView;
    private OfficialDocumentTempAdapter templateAdapter;
    private TopicTypeAdapter topicAdapter;
    /**
     * Both lists go to their adapters before any data arrives; the loaders later refill them in
     * place rather than replacing them.
     */
    List<HomeTopicTypeBean.Result> topicList = new ArrayList<>();
    List<OfficialDocumentTempBean.Data> templateList = new ArrayList<>();
    /**
     * Set by whichever path sets up the grid first. After that, lazyLoad does nothing, whether the
     * first path was onActivityCreated handling type "1" or an earlier lazyLoad.
     */
    private boolean dataLoaded = false; // 标志是否加载过数据

    private void initTemplateRecycler() {
        templateAdapter = new OfficialDocumentTempAdapter(getActivity());
        templateAdapter.setData(templateList);
        templateAdapter.setOnItemClickListener(
                (parent, view, position) -> onTemplateItemClick(parent, view, position)
        );
        recyclerView.setAdapter(templateAdapter);
        // Four columns per row, so 16 entries, the most the loaders produce, fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    private void onTopicItemClick(RecyclerView parent, View view, int position) {
        // An id of "more" marks the entry appended by loadTopicTypes; it opens the full sample
        // list instead of one topic.
        if (topicAdapter.getItem(position).getId().equals("more")) {
            Intent intent = new Intent(getActivity(), OffDocuSampleActivity.class);
            intent.putExtra("title", "公文范文");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TopicWordListActivity.class);
            intent.putExtra("typeId", topicAdapter.getItem(position).getId());
            intent.putExtra("title", topicAdapter.getItem(position).getName());
            startActivity(intent);
        }
    }

    private void loadTopicTypes() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The request body is this map as JSON: the session phone number and the fixed type "v3".
        hashMap.put("telephone", UserSession.getInstance().telephone);
        hashMap.put("type", "v3");
        ApiRequester.request(getActivity(), "1141", new Gson().toJson(hashMap), new TextCallback() {
            @Override
            public void onFailed(String e) {
                // Failures are only logged, so the grid keeps whatever entries it already had.
                AppLogger.d(e);
            }

            @Override
            public void onSuccess(String data) {
                AppLogger.d("1141----" + data);
                SPUtils.put("off_docu_sample", data);
                HomeTopicTypeBean bean = GsonUtils.jsonToBean(data, HomeTopicTypeBean.class);
                topicList.clear();
                // Caps the grid at 15 topics plus a "more" entry. For example, 20 results give the
                // first 15 and "more", 16 items in all. Exactly 15 results are shown unchanged,
                // with no "more".
                if (bean.getResult().size() > 15) {
                    topicList.addAll(bean.getResult().subList(0, 15));
                    topicList.add(new HomeTopicTypeBean.Result("more", "更多", "https://cdn.example/android/gongwenv3/more.png"));
                    AppLogger.d("listInfos:   " + topicList);
                } else {
                    topicList.addAll(bean.getResult());
                }
                topicAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onTemplateItemClick(RecyclerView parent, View view, int position) {
        if (templateAdapter.getItem(position).getId().equals("more")) {
            Intent intent = new Intent(getActivity(), OffDocuTempActivity.class);
            intent.putExtra("title", "公文模版");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WordDetailListActivity.class);
            intent.putExtra("title", templateAdapter.getItem(position).getTitle());
            // The cast requires getImgs to return an ArrayList at run time.
            intent.putStringArrayListExtra("list", (ArrayList<String>) templateAdapter.getItem(position).getImgs());
            intent.putExtra("url", templateAdapter.getItem(position).getSample());
            startActivity(intent);
        }
    }

    public static OfficialDocumentSampleFragment newInstance(String type, String param2) {
        OfficialDocumentSampleFragment fragment = new OfficialDocumentSampleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    private void loadTemplates() {
        HashMap<String, String> hashMap = new HashMap<>();
        // An empty map serializes to "{}", so this request sends no parameters.
        ApiRequester.request(getActivity(), "1162", new Gson().toJson(hashMap), new TextCallback() {
            @Override
            public void onFailed(String e) {
                AppLogger.d(e);
            }

            @Override
            public void onSuccess(String data) {
                AppLogger.d("1162----" + data);
                SPUtils.put("off_docu_template", data);
                OfficialDocumentTempBean bean = GsonUtils.jsonToBean(data, OfficialDocumentTempBean.class);
                templateList.clear();
                // Same cap as for topics: above 15 templates, only the first 15 are kept and a
                // "more" entry is appended.
                if (bean.getData().size() > 15) {
                    templateList.addAll(bean.getData().subList(0, 15));
                    templateList.add(new OfficialDocumentTempBean.Data("more", "更多", "https://cdn.example/android/aiDocTpl/app/icon/more.png"));
                } else {
                    templateList.addAll(bean.getData());
                }
                templateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTopicRecycler() {
        topicAdapter = new TopicTypeAdapter(getActivity());
        topicAdapter.setData(topicList);
        topicAdapter.setOnItemClickListener(
                (parent, view, position) -> onTopicItemClick(parent, view, position)
        );
        // Setting this adapter replaces any other adapter on the shared RecyclerView, so only one
        // of the two grids is shown.
        recyclerView.setAdapter(topicAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    public void lazyLoad() {
        // isAdded keeps this from running before the fragment is attached. dataLoaded limits
        // template setup and its request to a single run.
        if (!isAdded() || dataLoaded) {
            return; // 如果 Fragment 未添加或数据已加载，则不进行懒加载
        }
        dataLoaded = true; // 标记为已加载
        initTemplateRecycler();
        loadTemplates(); // 加载数据
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For any type other than "1" this does nothing, and the grid waits for lazyLoad.
        if (type.equals("1")) {
            initTopicRecycler();
            loadTopicTypes();
            // Marks the data as loaded, so a later lazyLoad cannot swap the topic grid for the
            // template grid.
            dataLoaded = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_off_docu_sample, container, false);
        bindViews(view);
        return view;
    }
}
