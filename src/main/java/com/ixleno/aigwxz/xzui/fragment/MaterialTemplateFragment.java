/*
 * Shows the document templates bundled in an asset JSON file as two four-column grids and opens a
 * detail screen when one is tapped. onCreateView binds the two RecyclerViews, and
 * onActivityCreated then calls loadData. loadData parses the asset's JSON array with Gson, caches
 * it through SPUtils wrapped in an OfficialDocumentTempBean, and splits the entries into type "1"
 * and everything else. The click handlers pass the tapped template's title, image list and sample
 * to WordDetailListActivity, and the remaining lifecycle overrides only report events to
 * FragmentTrackHelper.
 */
package com.ixleno.aigwxz.xzui.fragment;

import logging.core.util.AppLogger;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.FragmentTrackHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.OfficialDocumentTempBean;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailListActivity;
import com.ixleno.aigwxz.xzui.adapter.rv.TextBeanAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MaterialTemplateFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    /**
     * Both lists belong to the fragment and are cleared and refilled on each loadData call.
     */
    List<TextBean> classOneItems = new ArrayList<>();
    private TextBeanAdapter firstAdapter;
    List<TextBean> otherItems = new ArrayList<>();
    private TextBeanAdapter secondAdapter;

    /**
     * Null until bindViews runs in onCreateView; loadData depends on both being set.
     */
    private RecyclerView firstRecycler;
    private RecyclerView secondRecycler;

    /**
     * recyclerView_1 shows type "1" templates and recyclerView_2 shows all the rest.
     */
    private void bindViews(View layoutView) {
        firstRecycler = (RecyclerView) layoutView.findViewById(R.id.recyclerView_1);
        secondRecycler = (RecyclerView) layoutView.findViewById(R.id.recyclerView_2);
    }

    /**
     * Joins the asset's lines with no separator, so line breaks are dropped; on IOException it
     * logs the error and returns "", and the grids are then set up empty.
     */
    private String readAssetText(String fileName) {
        try (InputStream is = requireContext().getAssets().open(fileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            AppLogger.log("read asset failed: " + fileName + ", " + e.getMessage());
            return "";
        }
    }

    // Reads the bundled templates, caches them wrapped in a bean and splits them by type into two grids
    private void loadData() {
        // Clearing stops a repeated load after the view is recreated from appending duplicates.
        classOneItems.clear();
        otherItems.clear();
        String jsonString = readAssetText("wgmb.json");
        if (jsonString != null && !jsonString.isEmpty()) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List type that erasure would
            // otherwise lose; malformed JSON makes Gson throw JsonSyntaxException, which is not
            // caught here, and the JSON literal null yields a null list.
            List<OfficialDocumentTempBean.Data> dataList = gson.fromJson(
                    jsonString,
                    new TypeToken<List<OfficialDocumentTempBean.Data>>() {
                    }.getType()
            );

            // The parsed array is wrapped in a bean with status "1" and descinfo "local_asset"
            // before it is serialized, so the cache holds an object and not a bare array; it is
            // stored even when dataList is null.
            OfficialDocumentTempBean cacheBean = new OfficialDocumentTempBean();
            cacheBean.setStatus("1");
            cacheBean.setDescinfo("local_asset");
            cacheBean.setData(dataList);
            SPUtils.put("off_docu_template", gson.toJson(cacheBean));

            if (dataList != null) {
                for (OfficialDocumentTempBean.Data data : dataList) {
                    // Only type "1" goes to the first list, and anything else, including a null
                    // type, goes to the second; types "1", "1", "4" give lists of 2 and 1 items.
                    if (Objects.equals(data.getType(), "1")) {
                        // Integer.parseInt throws NumberFormatException on a null or non-numeric
                        // id; the sample and image list are kept so that the click handlers can
                        // forward them.
                        classOneItems.add(new TextBean(
                                data.getTitle(),
                                Integer.parseInt(data.getId()),
                                data.getIcon(),
                                data.getSample(),
                                data.getImgs()
                        ));
                    } else {
                        otherItems.add(new TextBean(
                                data.getTitle(),
                                Integer.parseInt(data.getId()),
                                data.getIcon(),
                                data.getSample(),
                                data.getImgs()
                        ));
                    }
                }
            }
        }
        // Both grids are set up even when nothing was parsed, so each RecyclerView always gets an
        // adapter.
        setupFirstGrid(classOneItems);
        setupSecondGrid(otherItems);
    }

    /**
     * The grid uses a span count of 4, so six templates lay out as rows of 4 and 2; the handler
     * reads firstAdapter at click time, so it uses the adapter assigned here.
     */
    private void setupFirstGrid(List<TextBean> data) {
        firstAdapter = new TextBeanAdapter(getActivity());
        firstAdapter.setData(data);
        firstAdapter.setOnItemClickListener((parent, view, position) -> onFirstItemClick(parent, view, position));
        firstRecycler.setAdapter(firstAdapter);
        firstRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    private void setupSecondGrid(List<TextBean> data) {
        secondAdapter = new TextBeanAdapter(getActivity());
        secondAdapter.setData(data);
        secondAdapter.setOnItemClickListener((parent, view, position) -> onSecondItemClick(parent, view, position));
        secondRecycler.setAdapter(secondAdapter);
        secondRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    /**
     * Passes the title, the image list as a String ArrayList extra and the sample under "url"; the
     * cast requires imgs to be an ArrayList at runtime, or it throws ClassCastException.
     */
    private void onFirstItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), WordDetailListActivity.class);
        intent.putExtra("title", firstAdapter.getItem(position).title);
        intent.putStringArrayListExtra("list", (ArrayList<String>) firstAdapter.getItem(position).imgs);
        intent.putExtra("url", firstAdapter.getItem(position).sample);
        startActivity(intent);
    }

    /**
     * Same hand-off as the first grid, reading the tapped item from the adapter of the
     * non-type-"1" templates.
     */
    private void onSecondItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), WordDetailListActivity.class);
        intent.putExtra("title", secondAdapter.getItem(position).title);
        intent.putStringArrayListExtra("list", (ArrayList<String>) secondAdapter.getItem(position).imgs);
        intent.putExtra("url", secondAdapter.getItem(position).sample);
        startActivity(intent);
    }

    /**
     * The arguments Bundle is restored by Android when the fragment is recreated, so the params
     * survive that recreation.
     */
    public static MaterialTemplateFragment newInstance(String param1, String param2) {
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and both params stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layoutView = inflater.inflate(R.layout.fragment_material_template2, container, false);
        bindViews(layoutView);
        return layoutView;
    }

    /**
     * Called after onCreateView, so both grids are bound before loadData fills them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * This and the overrides below call super and then forward the lifecycle event to
     * FragmentTrackHelper.
     */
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
