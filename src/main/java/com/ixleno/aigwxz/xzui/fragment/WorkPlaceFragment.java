/*
 * Shows the workplace writing prompts as a two-column grid. onActivityCreated loads the tile list
 * from Utils.getWorkAssistantList and the prompt definitions from work_place.data, then builds the
 * adapter. A tap on the 公文金句 tile opens OfficialDocumentGoldenSentencesActivity. Any other tap
 * starts CreaterActivity for the prompt at the same position. The two lists are matched only by
 * index, so the tile order has to follow the sorts order in work_place.data.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.activity.home.OfficialDocumentGoldenSentencesActivity;
import com.ixleno.aigwxz.ui.adapter.rv.SubDocumentAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkPlaceFragment extends BaseFragment {
    private List<TextBean> textBeans = new ArrayList<>();

    private RecyclerView recyclerView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SubDocumentAdapter workPlaceAdapter;


    /**
     * Filled by loadData. openCreater indexes it with the grid position of the tapped tile.
     */
    private List<com.ixleno.aigwxz.network.requests.bean.SortInfo> sortInfos = new ArrayList<>();

    /**
     * Stores both strings as fragment arguments, which the framework keeps across recreation.
     * onCreate reads them back.
     */
    public static WorkPlaceFragment newInstance(String param1, String param2) {
        WorkPlaceFragment fragment = new WorkPlaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public WorkPlaceFragment() {/* Required empty public constructor */}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both parameter fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void loadData() {
        this.textBeans = Utils.getWorkAssistantList();
        this.sortInfos = loadSortInfos();
    }

    /**
     * Reads the prompt at index from sortInfos and adds examples only when the prompt has one. It
     * logs a 写作-职场 event with the prompt title through UmengUtil, then starts CreaterActivity.
     */
    private void openCreater(int index) {
        Intent intent = new Intent(getActivity(), CreaterActivity.class);
        intent.putExtra("title", this.sortInfos.get(index).title);
        intent.putExtra("promptId", this.sortInfos.get(index).promptId);
        intent.putExtra("creaters", (Serializable) this.sortInfos.get(index).creaters);
        if (this.sortInfos.get(index).example != null) {
            intent.putExtra("examples", (Serializable) this.sortInfos.get(index).example);
        }
        com.ixleno.aigwxz.utils.UmengUtil.exportEvent("写作-职场", this.sortInfos.get(index).title);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_work_place, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        recyclerView =   view.findViewById(R.id.recyclerView);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already bound recyclerView by this point. The data must be loaded
        // before setupRecyclerView hands textBeans to the adapter.
        loadData();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        workPlaceAdapter = new SubDocumentAdapter(getActivity());
        workPlaceAdapter.setData(textBeans);
        workPlaceAdapter.setOnItemClickListener((parent, view, position) -> {
            onItemClick(parent, view, position);
        });
        recyclerView.setAdapter(workPlaceAdapter);
        // With two columns, positions run left to right, so position 2 is the first tile of the
        // second row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    private List<com.ixleno.aigwxz.network.requests.bean.SortInfo> loadSortInfos() {
        return GsonUtils.jsonToBean(FileUtil.readJson(getActivity(), "work_place.data"), SortInfo.class).sorts;
    }

    private void onItemClick(RecyclerView parent, View view, int position) {
        // The tile is read from the adapter's data at the tapped position. The same position then
        // indexes sortInfos, so the third tile opens sortInfos.get(2).
        TextBean bean = this.workPlaceAdapter.getData().get(position);
        if (TextUtils.equals("公文金句", bean.title)) {
            Intent intent = new Intent();
            intent.setClass(requireContext(), OfficialDocumentGoldenSentencesActivity.class);
            startActivity(intent);
        } else {
            openCreater(position);
        }
    }

}
