/*
 * Shows official document templates in a four-column grid, reading them from a JSON string cached
 * in SPUtils under "off_docu_template" and filtering by the type argument. onActivityCreated
 * builds the adapter over the filteredTemplates list before loadTemplates fills it, so later
 * changes only need notifyDataSetChanged. With type "1" the type-"1" entries appear at once. For
 * any other type the grid stays empty until loadSecondTypeTemplates appends the type-"2" entries,
 * and dataLoaded lets that happen only once. Tapping a cell opens WordDetailListActivity with that
 * template's title, image list and sample URL.
 */
package com.ixleno.aigwxz.xzui.fragment.homedocument.documenttemplatefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.OfficialDocumentTempBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailListActivity;
import com.ixleno.aigwxz.ui.adapter.rv.OfficialDocumentTempAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatutoryDocumentTemplateFragment extends BaseFragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = StatutoryDocumentTemplateFragment.class.getSimpleName();
    /**
     * Read from the arguments in onCreate; loadTemplates calls equals on it, so it must be
     * non-null by then.
     */
    private String type;
    private String param2;

    private RecyclerView recyclerView;
    /**
     * Built in setupAdapter, which must run before loadTemplates or loadSecondTypeTemplates call
     * notifyDataSetChanged on it.
     */
    private OfficialDocumentTempAdapter adapter;
    // 所有模板数据
    private List<OfficialDocumentTempBean.Data> allTemplates = new ArrayList<>();
    // 当前显示的模板数据
    private List<OfficialDocumentTempBean.Data> filteredTemplates = new ArrayList<>();
    /**
     * Set by loadTemplates when type is "1" and by loadSecondTypeTemplates, so the type-"2"
     * entries are appended at most once and never after a type-"1" load.
     */
    private boolean dataLoaded = false;

    /**
     * Both values go into the arguments Bundle, so they are restored when the system recreates the
     * fragment.
     */
    public static StatutoryDocumentTemplateFragment newInstance(String type, String param2) {
        StatutoryDocumentTemplateFragment fragment = new StatutoryDocumentTemplateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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

    /**
     * Every field is read from the adapter item at the tapped position, so it must match the list
     * the adapter currently shows.
     */
    private void openDetail(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), WordDetailListActivity.class);
        intent.putExtra("title", adapter.getItem(position).getTitle());
        // putStringArrayListExtra needs an ArrayList, so getImgs must return one at runtime or
        // this cast throws ClassCastException.
        ArrayList<String> imgs = (ArrayList<String>) adapter.getItem(position).getImgs();
        intent.putStringArrayListExtra("list", imgs);
        intent.putExtra("url", adapter.getItem(position).getSample());
        startActivity(intent);
    }

    private void setupAdapter() {
        adapter = new OfficialDocumentTempAdapter(getActivity());
        // The adapter gets the filteredTemplates instance, so filling that list later and
        // notifying is enough to refresh the grid.
        adapter.setData(filteredTemplates);
        adapter.setOnItemClickListener((RecyclerView parent, View view, int position) -> openDetail(parent, view, position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * 加载法定文件模板数据，type 为 "1" 时筛选并显示第一类模板
     */
    private void loadTemplates() {
        String saveString = (String) SPUtils.get("off_docu_template", "");
        OfficialDocumentTempBean officialDocumentTempBean = GsonUtils.jsonToBean(saveString, OfficialDocumentTempBean.class);
        // Replaces the contents of allTemplates.
        allTemplates.clear();
        // allTemplates is cleared first, so calling this again replaces the cached templates
        // instead of duplicating them.
        allTemplates.addAll(officialDocumentTempBean.getData());
        // 根据 type 动态筛选数据
        if (type.equals("1")) {
            // Cleared before filtering so a repeated load does not show entries twice.
            filteredTemplates.clear();
            for (OfficialDocumentTempBean.Data d : allTemplates) {
                if (d.getType().equals("1")) {
                    filteredTemplates.add(d);
                }
            }
            dataLoaded = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 懒加载第二项数据
     */
    public void loadSecondTypeTemplates() {
        // 防止重复加载
        if (isAdded() && !dataLoaded) {
            dataLoaded = true;
            // Appends to filteredTemplates without clearing it, relying on dataLoaded to keep the
            // entries from being added twice.
            for (OfficialDocumentTempBean.Data d : allTemplates) {
                if (d.getType().equals("2")) {
                    filteredTemplates.add(d);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadTemplates runs, because that method ends with
        // adapter.notifyDataSetChanged.
        setupAdapter();
        loadTemplates();
    }
}
