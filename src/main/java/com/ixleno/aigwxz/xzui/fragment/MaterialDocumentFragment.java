/*
 * Shows the document categories bundled in an asset JSON file as three four-column grids and opens
 * a topic word list screen when an entry is tapped. onCreateView inflates the layout and binds the
 * three RecyclerViews, and onActivityCreated then calls loadData. loadData reads the asset, caches
 * the raw JSON through SPUtils and parses it into a HomeTopicTypeBean. It sorts the entries by
 * type into three lists and gives each list its own adapter and grid. Each click handler reads the
 * tapped item from its grid's adapter and passes its id and title on, while the remaining
 * lifecycle overrides only report events to FragmentTrackHelper.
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

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.HomeTopicTypeBean;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.xzui.activity.home.document.TopicWordListActivity;
import com.ixleno.aigwxz.xzui.adapter.rv.TextBeanAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MaterialDocumentFragment extends Fragment {
    /**
     * The three grids are null until bindViews runs in onCreateView, so loadData must not be
     * called before the view exists.
     */
    private RecyclerView typeOneRecycler;
    private RecyclerView typeTwoRecycler;
    private RecyclerView otherRecycler;

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    /**
     * These lists stay alive for the life of the fragment and are refilled by each loadData call
     * rather than replaced.
     */
    List<TextBean> typeOneItems = new ArrayList<>();
    private TextBeanAdapter typeOneAdapter;
    List<TextBean> typeTwoItems = new ArrayList<>();
    private TextBeanAdapter typeTwoAdapter;
    List<TextBean> otherItems = new ArrayList<>();
    private TextBeanAdapter otherAdapter;

    /**
     * recyclerView_1, recyclerView_2 and recyclerView_3 receive type "1", type "2" and all other
     * entries, in that order, through the setup methods.
     */
    private void bindViews(View layoutView) {
        typeOneRecycler = (RecyclerView) layoutView.findViewById(R.id.recyclerView_1);

        typeTwoRecycler = (RecyclerView) layoutView.findViewById(R.id.recyclerView_2);

        otherRecycler = (RecyclerView) layoutView.findViewById(R.id.recyclerView_3);
    }

    /**
     * Reads the asset as UTF-8 and joins its lines with no separator, so line breaks are dropped;
     * on IOException, such as a missing asset, it logs the error and returns "", which loadData
     * treats as no data.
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

    // Reads the bundled JSON, caches it and splits the entries by type into three grids
    private void loadData() {
        // Clearing first stops a second load, such as after the view is recreated while the
        // fragment instance is kept, from appending duplicate entries.
        typeOneItems.clear();
        typeTwoItems.clear();
        otherItems.clear();
        String jsonString = readAssetText("gfwg.json");
        // An empty string skips both caching and parsing, but the grid setup below still runs, so
        // the screen shows three empty grids.
        if (jsonString != null && !jsonString.isEmpty()) {
            // The raw text is cached before parsing, so the stored value does not depend on
            // whether Gson can map it.
            SPUtils.put("off_docu_sample", jsonString);
            HomeTopicTypeBean topicTypeBean = GsonUtils.jsonToBean(jsonString, HomeTopicTypeBean.class);

            if (topicTypeBean != null && topicTypeBean.getResult() != null) {
                for (HomeTopicTypeBean.Result result : topicTypeBean.getResult()) {
                    // Objects.equals allows a null type, and a null or any value other than "1" or
                    // "2" goes to the third list; types "1", "2", "3" and null give lists of 1, 1
                    // and 2 items.
                    if (Objects.equals(result.getType(), "1")) {
                        // Integer.parseInt throws NumberFormatException on a null or non-numeric
                        // id, and nothing here catches it, so the load stops at that entry.
                        typeOneItems.add(new TextBean(result.getName(), Integer.parseInt(result.getId()), result.getImg()));
                    } else if (Objects.equals(result.getType(), "2")) {
                        typeTwoItems.add(new TextBean(result.getName(), Integer.parseInt(result.getId()), result.getImg()));
                    } else {
                        otherItems.add(new TextBean(result.getName(), Integer.parseInt(result.getId()), result.getImg()));
                    }
                }
            }
        }
        // Setup runs even when nothing was parsed, so every RecyclerView always receives an
        // adapter.
        setupTypeOneGrid(typeOneItems);
        setupTypeTwoGrid(typeTwoItems);
        setupOtherGrid(otherItems);
    }

    /**
     * Each call builds a new adapter and layout manager; with a span count of 4, ten items lay out
     * as rows of 4, 4 and 2.
     */
    private void setupTypeOneGrid(List<TextBean> data) {
        typeOneAdapter = new TextBeanAdapter(getActivity());
        typeOneAdapter.setData(data);
        // The handler reads typeOneAdapter when it is clicked, so it always uses the adapter that
        // was most recently assigned here.
        typeOneAdapter.setOnItemClickListener((parent, view, position) -> onTypeOneItemClick(parent, view, position));

        typeOneRecycler.setAdapter(typeOneAdapter);
        typeOneRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    private void setupTypeTwoGrid(List<TextBean> data) {
        typeTwoAdapter = new TextBeanAdapter(getActivity());
        typeTwoAdapter.setData(data);
        typeTwoAdapter.setOnItemClickListener((parent, view, position) -> onTypeTwoItemClick(parent, view, position));
        typeTwoRecycler.setAdapter(typeTwoAdapter);
        typeTwoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    private void setupOtherGrid(List<TextBean> data) {
        otherAdapter = new TextBeanAdapter(getActivity());
        otherAdapter.setData(data);
        otherAdapter.setOnItemClickListener((parent, view, position) -> onOtherItemClick(parent, view, position));
        otherRecycler.setAdapter(otherAdapter);
        otherRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    /**
     * The position indexes the type-one adapter; the int id becomes a String through
     * concatenation, so 42 is sent as "42" under "typeId", with the item's title.
     */
    private void onTypeOneItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), TopicWordListActivity.class);
        intent.putExtra("typeId", typeOneAdapter.getItem(position).id + "");
        intent.putExtra("title", typeOneAdapter.getItem(position).title);
        startActivity(intent);
    }

    private void onTypeTwoItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), TopicWordListActivity.class);
        intent.putExtra("typeId", typeTwoAdapter.getItem(position).id + "");
        intent.putExtra("title", typeTwoAdapter.getItem(position).title);
        startActivity(intent);
    }

    /**
     * Same hand-off as the other two handlers, but it reads from the grid of entries whose type is
     * neither "1" nor "2".
     */
    private void onOtherItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), TopicWordListActivity.class);
        intent.putExtra("typeId", otherAdapter.getItem(position).id + "");
        intent.putExtra("title", otherAdapter.getItem(position).title);
        startActivity(intent);
    }

    /**
     * The parameters go into the arguments Bundle, which Android restores when it recreates the
     * fragment, unlike values set through a constructor.
     */
    public static MaterialDocumentFragment newInstance(String param1, String param2) {
        MaterialDocumentFragment fragment = new MaterialDocumentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance, in which case both
        // params stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View layoutView = inflater.inflate(R.layout.fragment_material_document, container, false);
        bindViews(layoutView);
        return layoutView;
    }

    /**
     * This runs after onCreateView, so the grids are already bound when loadData uses them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * This and the following overrides call super first and then report the same lifecycle event
     * to FragmentTrackHelper.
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
