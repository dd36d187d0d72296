/*
 * Runs a search screen that shows a grid of trending keywords until text is typed, then swaps it
 * for up to four result lists filtered by that text. Each text change, trending tap or
 * search-button click goes through refreshSearchResults, which calls the four show*Results methods
 * in turn. Each method rebuilds its adapter from its own source (a cached JSON preference,
 * Utils.getWorkAssistantList, the sort.data file, or the docList loaded in initView), filters it
 * by the input and reports whether anything remains. Their combined answer decides which view is
 * shown. Taps on results open creation, step-writing or preview screens, with extras taken from
 * the tapped item.
 */
package com.ixleno.aigwxz.xzui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.ixleno.aigwxz.account.DataManager;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentDownloadBean;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.network.requests.bean.HomeTopicTypeBean;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.callback.ResultCallback;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.activity.home.OfficialDocumentGoldenSentencesActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentPreviewActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.ui.adapter.rv.DocumentListAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.TopicAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.DocumentListAdapter2;
import com.ixleno.aigwxz.ui.adapter.rv.TextAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.SubDocumentAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.SortAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聚合搜索页
 */
public class AggregateSearchActivity extends BaseActivity implements LoadingCallback {

    private TextView trendingSearchLabel;
    private RecyclerView trendingRecyclerView;
    private EditText searchEditText;
    private NestedScrollView searchResultContainer;

    private TextView writeLabel;
    private RecyclerView otherRecyclerView;
    private RecyclerView gwRecyclerView;
    private RecyclerView workPlaceRecyclerView;
    private TextView docLabel;
    private RecyclerView docRecyclerView;
    private TextView articleLabel;
    private RecyclerView articleRecyclerView;
    private View searchButton;

    private TextAdapter trendingAdapter;
    private DocumentListAdapter2 gwAdapter;
    private SortAdapter2 sortAdapter;
    private SubDocumentAdapter workAssistantAdapter;
    private DocumentListAdapter docAdapter;
    /**
     * Replaced by a fresh parse of the "gwJson" preference each time showGwResults runs with
     * non-empty input.
     */
    List<DocumentInfoBean> gwList = new ArrayList<>();
    /**
     * Replaced from Utils.getWorkAssistantList on each non-empty search; the adapter built from it
     * supplies the titles that openWorkAssistant looks up.
     */
    private List<TextBean> workAssistantList = new ArrayList<>();
    /**
     * Reloaded from work_place.data on each non-empty search, so openWorkAssistant sees the
     * entries parsed by the latest search.
     */
    private List<SortInfo> workPlaceList = new ArrayList<>();
    /**
     * Replaced by the parsed sort.data entries on each non-empty search; onSortItemClick reads it
     * by tap position.
     */
    private List<SortInfo> sortList = new ArrayList<>();
    /**
     * Filled once by the callback in initView. Until that callback runs, searches match against an
     * empty copy.
     */
    private List<DocumentDownloadBean> docList = new ArrayList<>();
    private String downloadUrl = "https://downloads.example/file/Dang/xxx.zip";
    private List<HomeTopicTypeBean.Result> topicTypeList = new ArrayList<>();
    private TopicAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aggregate_search;
    }

    @Override
    protected void initView() {
        // Must run first, because every later step and the search-button listener use the view
        // fields it assigns.
        bindViews(getWindow().getDecorView());
        setTitleBar("搜索功能");
        initBackButton();
        //热门搜索
        String[] searchArray = getResources().getStringArray(R.array.trending_search);
        trendingAdapter = new TextAdapter(this);
        trendingAdapter.setData(Arrays.asList(searchArray));
        trendingAdapter.setOnItemClickListener((recyclerView, view, position) -> onTrendingItemClick(recyclerView, view, position));
        trendingRecyclerView.setAdapter(trendingAdapter);
        // Trending keywords are laid out three per row.
        trendingRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        //编辑
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied field brings the trending grid back at once. refreshSearchResults
                // below then finds all four lists empty, keeps the grid shown and skips the toast
                // because the text is empty.
                if (charSequence.length() < 1) {
                    setResultVisible(true);
                }
                refreshSearchResults();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The result is appended, not assigned. docList is only filled here, once per activity
        // creation.
        DataManager.getInstance().loadDocumentDownloads(new ResultCallback<List<DocumentDownloadBean>>() {
            @Override
            public void onSuccess(List<DocumentDownloadBean> documents) {
                docList.addAll(documents);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any loading indicator when the screen stops being visible.
        dismissLoading();
    }

    private void refreshSearchResults() {
       // All four methods always run, with no short-circuit, because each one also sets its own
       // list's visibility. Stopping at the first hit would leave stale lists on screen.
       boolean hasGwResults =  showGwResults();
        boolean hasWorkAssistantResults =  showWorkAssistantResults();
        boolean hasSortResults =   showSortResults();
        boolean hasDocumentResults =  showDocumentResults();
        if(!hasGwResults&&!hasWorkAssistantResults&&!hasSortResults&&!hasDocumentResults){
            // The write label stays visible when any one of the four sections has a hit. Only the
            // document section also sets a label of its own.
            writeLabel.setVisibility(View.GONE);
        }else {
            writeLabel.setVisibility(View.VISIBLE);
        }
        if(!hasGwResults&&!hasWorkAssistantResults&&!hasSortResults&&!hasDocumentResults){
            setResultVisible(true);
            // The "结果为空" toast appears only when the field holds text by StringUtil.isEmpty.
            // Clearing the field therefore returns to the trending grid without a message.
            if (!StringUtil.isEmpty(searchEditText.getText().toString())) {
                showToast("结果为空");
            }
        }else {
            setResultVisible(false);
        }


    }


    private boolean showGwResults() {
        String input = searchEditText.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            // SPUtils returns the "" default when nothing has been cached under "gwJson". In that
            // case this section reports no results and leaves gwRecyclerView's visibility
            // unchanged.
            String cacheJson = (String) SPUtils.get("gwJson", "");
            if (TextUtils.isEmpty(cacheJson)) {

                return false;
            }
            gwList = GsonUtils.jsonToList(cacheJson, DocumentInfoBean.class);
            // A new adapter is built on every call, so each keyword is filtered against the full
            // cached list rather than the previous filtered result.
            gwAdapter = new DocumentListAdapter2(this);
            gwAdapter.setData(gwList);
            gwAdapter.setOnItemClickListener((recyclerView, view, position) -> onGwItemClick(recyclerView, view, position));
            gwRecyclerView.setAdapter(gwAdapter);
            // Two columns per row, as in the work-place and sort sections.
            gwRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            //存在过滤
            gwAdapter.filterByKeyword(input);
            if (gwAdapter.getDataSize() > 0) {

                gwRecyclerView.setVisibility(View.VISIBLE);
                return true;
            } else {
                gwRecyclerView.setVisibility(View.GONE);
            }

        } else {
            gwRecyclerView.setVisibility(View.GONE);
        }
        return false;
    }

    private boolean showWorkAssistantResults() {
        String input = searchEditText.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            // Both lists are reloaded on every non-empty search. workPlaceList is not shown here
            // but is read later by openWorkAssistant.
            workAssistantList = Utils.getWorkAssistantList();
            workPlaceList = loadWorkPlaceSorts();

            workAssistantAdapter = new SubDocumentAdapter(this);
            workAssistantAdapter.setData(workAssistantList);
            workAssistantAdapter.setOnItemClickListener((recyclerView, view, position) -> onWorkAssistantItemClick(recyclerView, view, position));
            workPlaceRecyclerView.setAdapter(workAssistantAdapter);
            workPlaceRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

            //存在过滤
            workAssistantAdapter.filter(input);
            if (workAssistantAdapter.getDataSize() > 0) {

                workPlaceRecyclerView.setVisibility(View.VISIBLE);
                return true;
            } else {
                workPlaceRecyclerView.setVisibility(View.GONE);
            }
        } else {
            gwRecyclerView.setVisibility(View.GONE);
        }
        return false;
    }

    private boolean showSortResults() {
        String input = searchEditText.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            // sort.data is read and parsed with Gson on every non-empty search; its sorts list
            // becomes sortList and the adapter's data.
            String json = FileUtil.readJson(this, "sort.data");
            SortInfo sortInfo = new Gson().fromJson(json, SortInfo.class);
            sortList = sortInfo.sorts;
            sortAdapter = new SortAdapter2(this);
            sortAdapter.setData(sortList);
            sortAdapter.setOnItemClickListener((recyclerView, view, position) -> onSortItemClick(recyclerView, view, position));
            otherRecyclerView.setAdapter(sortAdapter);
            otherRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            //存在过滤
            sortAdapter.filter(input);
            // getDataSize is read after filter, so it counts only the entries that remain for this
            // input.
            if (sortAdapter.getDataSize() > 0) {
                otherRecyclerView.setVisibility(View.VISIBLE);
                return true;
            } else {
                otherRecyclerView.setVisibility(View.GONE);
            }
        } else {
            otherRecyclerView.setVisibility(View.GONE);
        }
        return  false;
    }



    private boolean showDocumentResults() {
        String input = searchEditText.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            docAdapter = new DocumentListAdapter(this);
            // the adapter filters its own copy, so the next keyword is matched against the full list
            docAdapter.setData(new ArrayList<>(docList));
            docAdapter.setOnItemChildClickListener(R.id.tv_portal, (recyclerView, view, position) -> openPortalDocument(recyclerView, view, position));
            docAdapter.setOnItemClickListener((recyclerView, view, position) -> openDownloadDocument(recyclerView, view, position));
            docRecyclerView.setAdapter(docAdapter);
            docRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            //存在过滤
            docAdapter.filterByKeyword(input);
            if (docAdapter.getDataSize() > 0) {
                docRecyclerView.setVisibility(View.VISIBLE);
                // Unlike the other sections, the document list toggles its own label, docLabel,
                // together with the list.
                docLabel.setVisibility(View.VISIBLE);
                return true;
            } else {
                docRecyclerView.setVisibility(View.GONE);
                docLabel.setVisibility(View.GONE);
            }
        } else {
            docRecyclerView.setVisibility(View.GONE);
            docLabel.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Reads work_place.data through FileUtil, parses it with GsonUtils into one SortInfo and
     * returns that object's sorts list.
     */
    private List<SortInfo> loadWorkPlaceSorts() {
        String json = FileUtil.readJson(this, "work_place.data");
        SortInfo sortInfo = GsonUtils.jsonToBean(json, SortInfo.class);
        return sortInfo.sorts;
    }

    private void onTrendingItemClick(RecyclerView recyclerView, View view, int position) {
        if (trendingAdapter.getData() != null) {
            // setText fires the TextWatcher, which already runs refreshSearchResults. The explicit
            // call below therefore runs the search a second time with the same text.
            searchEditText.setText(trendingAdapter.getData().get(position));
            int length = searchEditText.getText().toString().length();
            // Puts the cursor after the inserted keyword, so further typing extends it.
            searchEditText.setSelection(length);
            // Switches to the result container before refreshing. refreshSearchResults switches
            // back to the grid if all four sections come up empty.
            setResultVisible(false);
            refreshSearchResults();
        }
    }


    /**
     * true shows the trending label and grid and hides the result container; false does the
     * reverse. After any call, exactly one of the two is visible.
     */
    private void setResultVisible(boolean showTrending) {
        if (showTrending) {
            trendingSearchLabel.setVisibility(View.VISIBLE);
            trendingRecyclerView.setVisibility(View.VISIBLE);
            searchResultContainer.setVisibility(View.GONE);
        } else {
            trendingSearchLabel.setVisibility(View.GONE);
            trendingRecyclerView.setVisibility(View.GONE);
            searchResultContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onWorkAssistantItemClick(RecyclerView recyclerView, View view, int position) {
        openWorkAssistant(position);
    }

    /**
     * Passes the title, promptId and creaters of the sortList entry at the tapped position to
     * CreaterActivity. creaters is cast to Serializable so it can travel as an extra.
     */
    private void onSortItemClick(RecyclerView recyclerView, View view, int position) {
        Intent intent = new Intent();
        SortInfo info = sortList.get(position);
        intent.setClass(this, CreaterActivity.class);
        intent.putExtra("title", info.title);
        intent.putExtra("promptId", info.promptId);
        intent.putExtra("creaters", (Serializable) info.creaters);
        startActivity(intent);
    }

    /**
     * The title "公文金句" opens the golden-sentences screen. Every other title opens
     * StepWriteActivity with the item as "bean", plus a "from" tag of "ldjh" for "领导讲话" or "xdth"
     * for "心得体会"; other titles get no tag.
     */
    private void onGwItemClick(RecyclerView recyclerView, View view, int position) {

        if (TextUtils.equals("公文金句", gwAdapter.getItem(position).title)) {
            Intent intent = new Intent();
            intent.setClass(this, OfficialDocumentGoldenSentencesActivity.class);
            startActivity(intent);
        } else {

            Intent intent = new Intent(this, StepWriteActivity.class);
            if (gwAdapter.getItem(position).title.equals("领导讲话")) {
                intent.putExtra("from", "ldjh");
            } else if (gwAdapter.getItem(position).title.equals("心得体会")) {
                intent.putExtra("from", "xdth");
            }
            intent.putExtra("bean", gwAdapter.getItem(position));
            startActivity(intent);
        }
    }


    /**
     * Row taps open DocumentPreviewActivity with the item's type name as title and its file list
     * as a string-array extra, then log a "文档" event with that type name.
     */
    private void openDownloadDocument(RecyclerView recyclerView, View view, int position) {
        Intent intent = new Intent(this, DocumentPreviewActivity.class);
        intent.putExtra("title", docAdapter.getItem(position).getTypeName());
        intent.putStringArrayListExtra("list", (ArrayList<String>) docAdapter.getItem(position).getFileList());
        startActivity(intent);

        UmengUtil.useEvent("文档", docAdapter.getItem(position).getTypeName());
    }


    /**
     * Handles taps on the tv_portal child view. It sends the same extras and event as
     * openDownloadDocument.
     */
    private void openPortalDocument(RecyclerView recyclerView, View view, int position) {
        Intent intent = new Intent(this, DocumentPreviewActivity.class);
        intent.putExtra("title", docAdapter.getItem(position).getTypeName());
        intent.putStringArrayListExtra("list", (ArrayList<String>) docAdapter.getItem(position).getFileList());
        startActivity(intent);

        UmengUtil.useEvent("文档", docAdapter.getItem(position).getTypeName());
    }


    /**
     * Maps the tapped title to an entry in workPlaceList, which showWorkAssistantResults reloads from
     * work_place.data. The loop keeps the last matching index; for titles [A, B, A] and title A,
     * finalIndex is 2. With no match, finalIndex stays 0 and the first entry is opened.
     */
    private void openWorkAssistant(int position) {
        String title = workAssistantAdapter.getItem(position).title;
        // Uses the same "公文金句" special case as onGwItemClick. That title never reaches the
        // workPlaceList lookup below.
        if (TextUtils.equals("公文金句", title)) {
            Intent intent = new Intent();
            intent.setClass(this, OfficialDocumentGoldenSentencesActivity.class);
            startActivity(intent);
        } else {
            int finalIndex = 0;
            for (int i = 0; i < workPlaceList.size(); i++) {
                if (title.equals(workPlaceList.get(i).title)) {
                    finalIndex = i;
                }
            }
            Intent intent = new Intent(this, CreaterActivity.class);
            intent.putExtra("title", workPlaceList.get(finalIndex).title);
            intent.putExtra("promptId", workPlaceList.get(finalIndex).promptId);
            intent.putExtra("creaters", (Serializable) workPlaceList.get(finalIndex).creaters);
            // "examples" is added only when the entry has one, so the receiver sees no extra at
            // all rather than a null value.
            if (workPlaceList.get(finalIndex).example != null) {
                intent.putExtra("examples", (Serializable) workPlaceList.get(finalIndex).example);
            }

            // The analytics event is logged before the activity starts, under the matched entry's
            // title rather than the tapped adapter title.
            UmengUtil.exportEvent("写作-职场", workPlaceList.get(finalIndex).title);

            startActivity(intent);
        }

    }

    private void onSearchButtonClick(View view) {
        handleSearchClick(view);
        // Reports the click to the GravityEngine auto-track helper after handling it.
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleSearchClick(View view) {
        // The listener is only attached to search_tv in bindViews, so this check always passes
        // here. It re-runs the search for the current text without changing it.
        if (view.getId() == R.id.search_tv) {
            refreshSearchResults();
        }
    }

    private void bindViews(View rootView) {
        // Views are looked up from the window's decor view, which contains the layout returned by
        // getLayoutId.
        trendingSearchLabel = rootView.findViewById(R.id.trending_search_tv);
        trendingRecyclerView = rootView.findViewById(R.id.trending_search_rv);
        searchEditText = rootView.findViewById(R.id.search_et);
        searchResultContainer = rootView.findViewById(R.id.search_result_ll);
        writeLabel = rootView.findViewById(R.id.tv_write);
        otherRecyclerView = rootView.findViewById(R.id.rv_write_other);
        gwRecyclerView = rootView.findViewById(R.id.rv_write_gw);
        workPlaceRecyclerView = rootView.findViewById(R.id.rv_write_work_place);
        docLabel = rootView.findViewById(R.id.tv_doc);
        docRecyclerView = rootView.findViewById(R.id.rv_doc);
        articleLabel = rootView.findViewById(R.id.tv_article);
        articleRecyclerView = rootView.findViewById(R.id.rv_article);
        searchButton = rootView.findViewById(R.id.search_tv);
        // The search button only refreshes results for the text already typed; typing alone also
        // triggers a refresh through the TextWatcher.
        searchButton.setOnClickListener(view -> onSearchButtonClick(view));
    }

}
