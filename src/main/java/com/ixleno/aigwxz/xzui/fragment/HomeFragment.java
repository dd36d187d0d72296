/*
 * Builds the app's home screen from a layout and several static lists: hot writing features, topic
 * categories, templates, resources and tools, each shown in its own RecyclerView. Taps on list
 * items and buttons start other activities, often with extras that tell the target which tab or
 * item to open. Creation runs in a fixed order: onCreateView calls bindViews to find views and
 * attach handlers, then loadData to fill the data fields, then setupRecyclerViews, which needs
 * both the views and the data. Every button handler except search passes its view to
 * dispatchViewClick, which switches on the view id, and then reports the click to
 * GravityEngineAutoTrackHelper. The fragment registers with RxBus when its view is created and
 * unregisters in onDestroy.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.UmengUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;
import com.ixleno.aigwxz.xzui.activity.YearEndTopicActivity;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.activity.home.ArticleImitationActivity;
import com.ixleno.aigwxz.xzui.activity.home.DocCopyWritingActivity;
import com.ixleno.aigwxz.xzui.activity.home.OfficialDocumentGoldenSentencesActivity;
import com.ixleno.aigwxz.xzui.activity.home.PPTMainActivity;
import com.ixleno.aigwxz.xzui.activity.home.RecordToTxtActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentRewriteActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentWritingActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.TopicWordListActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailListActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.activity.tools.ExtractWordActivity;
import com.ixleno.aigwxz.xzui.activity.tools.FormatConversionActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.WritingAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.HotWritingListAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.HotWritingAdapter2;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.aigwxz.xzui.fragment.homedocument.OfficialDocumentSampleFragment;
import com.ixleno.baseutils.widget.IndicatorViewV2;
import com.ixleno.baseutils.widget.view.HorizontalPageLayoutManager;
import com.ixleno.baseutils.widget.view.PagingHelper;
import com.ixleno.baseutils.widget.view.PagedRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment extends BaseFragment implements ActivityCallback {
    private RecyclerView hotWritingList;
    /**
     * Paged horizontal layout for the hot writing list, built with the arguments 2 and 5;
     * adjustHotWritingHeight reads its getRows() to size the list.
     */
    private HorizontalPageLayoutManager layoutManager;
    private RecyclerView gwdwList;
    private RecyclerView gwmbList;
    private RecyclerView resourceList;
    private TextView documentMoreBtn;
    private TextView templateMoreBtn;
    private TextView resourceMoreBtn;
    private TextView toolsMoreBtn;

    private PagedRecyclerView pagedRecycler;
    private RecyclerView toolsList;
    private WritingAdapter resourceAdapter;
    private HotWritingListAdapter hotWritingAdapter;
    private WritingAdapter topicAdapter;
    private HotWritingAdapter2 wordAdapter;
    private WritingAdapter toolsAdapter;
    private NestedScrollView rootScroll;
    private IndicatorViewV2 indicatorView;
    PagerAdapter pagerAdapter;
    private MagicIndicator slideTab;
    private ImageView vipIcon;
    /**
     * The five TextBean lists start empty and are replaced by loadData with lists from Utils
     * before any adapter receives them.
     */
    private List<TextBean> hotWritingData = new ArrayList<>();
    private List<TextBean> gwdwData = new ArrayList<>();
    private List<TextBean> gwmbData = new ArrayList<>();
    private List<TextBean> resourceData = new ArrayList<>();
    private List<TextBean> toolsData = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    /**
     * Parsed from the work_place.data file; onHotItemClick opens entries by fixed index, so their
     * order in that file decides which feature each hot item starts.
     */
    private List<SortInfo> sortInfos = new ArrayList<>();
    /**
     * Splits the hot writing list into pages and reports page changes, which drive the dot
     * indicator through showIndicatorPage.
     */
    PagingHelper pagingHelper = new PagingHelper();
    private View gwxzBtn;
    private View pptBtn;
    /**
     * Host activity, cast in onCreateView; only hot item 18 uses it, to switch the host to its
     * writing tab.
     */
    HomeActivity homeActivity;
    private View workReportBtn;
    private View airsBtn;
    private View titleView;
    private View declarationBtn;
    private View searchBtn;
    private View vipBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent means the layout's root layout_ attributes are not turned
        // into layout params here; the fragment framework attaches the returned view later.
        View view = inflater.inflate(R.layout.fragment_home, null);
        bindViews(view);
        RxBus.get().register(this);
        // The host must be a HomeActivity, because this cast throws otherwise.
        homeActivity=(HomeActivity)getActivity();
    // Must run before setupRecyclerViews, which hands these lists to the adapters; loadSortInfos
    // inside it calls requireContext, which works because the fragment is attached by now.
    loadData();
        setupRecyclerViews();

        return view;
    }


    private void onDocumentMoreClick(View v) {
        dispatchViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * One Intent is created per tap and only the matching case gives it a target; ids with no case
     * do nothing.
     */
    @SuppressLint("NonConstantResourceId")
    private void dispatchViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_gwxz:
                intent.setClass(requireActivity(), DocumentWritingActivity.class);
                startActivity(intent);
                UmengUtil.useEvent("首页", "公文写作");
                break;

            case R.id.tv_ppt:
                intent.setClass(requireActivity(), PPTMainActivity.class);
                startActivity(intent);
                UmengUtil.useEvent("首页", "AIPPT");
                break;

            case R.id.tv_gzhb:
                intent.setClass(requireActivity(), StepWriteActivity.class);
                // The work report screen gets a DocumentInfoBean parsed from a JSON string held in
                // Utils.sWork.
                intent.putExtra("bean", GsonUtils.jsonToBean(Utils.sWork, DocumentInfoBean.class));
                startActivity(intent);
                UmengUtil.useEvent("首页", "工作汇报");
                break;

            case R.id.tv_airs:
                intent.setClass(requireActivity(), DocumentRewriteActivity.class);
                intent.putExtra("title", "公文润色");
                startActivity(intent);
                UmengUtil.useEvent("首页", "公文润色");
                break;
            case R.id.iv_vip:
                // The same remote flag picks the VIP icon in setupRecyclerViews, so the icon and
                // the page it opens stay consistent: year-end topic page when set, charge page
                // otherwise.
                if (RemoteConfig.getInstance().isShowYearEnd()) {
                    intent.setClass(requireActivity(), YearEndTopicActivity.class);
                } else {
                    intent.setClass(requireActivity(), ChargeActivity.class);
                }
                startActivity(intent);
                break;
            // Title and declaration icon both only show the declaration dialog; the Intent is left
            // unused.
            case R.id.home_title:
            case R.id.declaration_dialog_iv:
                DialogHelper.showDeclarationDialog(requireActivity());
                break;
            // The four "more" buttons relaunch HomeActivity with a page index: document, template
            // and resource use index 2 with materialTabNum 0, 1 and 2, and tools uses index 3
            // without a tab number.
            case R.id.home_document_more_btn:
            {
                intent.setClass(requireActivity(), HomeActivity.class);
                intent.putExtra("index", 2);

                intent.putExtra("materialTabNum", 0);

                startActivity(intent);

                UmengUtil.exportEvent("首页", "跳转至,素材");

            }
            break;
            case R.id.home_resource_more_btn:
            {
                intent.setClass(requireActivity(), HomeActivity.class);
                intent.putExtra("index", 2);

                intent.putExtra("materialTabNum", 2);

                // Scroll position 0 opens the resource tab at its top, while openResourceTab
                // passes the tapped item's position instead.
                intent.putExtra("materialResourceScroll", 0);

                startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,素材");

            }

            break;
            case R.id.home_template_more_btn:
            {
                intent.setClass(requireActivity(), HomeActivity.class);
                intent.putExtra("index", 2);

               intent.putExtra("materialTabNum", 1);

                startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,素材");

            }
            break;
            case R.id.home_tools_more_btn:
            {
                intent.setClass(requireActivity(), HomeActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,工具");

            }
            break;

        }
    }

    /**
     * Sizes the hot writing list so it shows all rows of a page, and resets the page indicator.
     */
    private void adjustHotWritingHeight() {
        // The indicator count is set only when there is more than one page; with a single page it
        // keeps whatever count it already had.
        if (pagingHelper.getPageCount() > 1) {
            indicatorView.setIndicatorCount(pagingHelper.getPageCount());
        }
        indicatorView.setCurrentIndex(0, true);
        // Measure one item to size the paged list to its row count
        View itemView = View.inflate(requireContext(), R.layout.item_hot_writing_list, null);
        // UNSPECIFIED specs let the item report its natural height without a parent to constrain
        // it.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemHeight = itemView.getMeasuredHeight();

        int extraHeight;
        // The 20 is raw pixels, not density-scaled, added per row as spacing.
        extraHeight = 20;

        int finalHeight = itemHeight + extraHeight;
        Log.e("TAG", "run: " + finalHeight);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotWritingList.getLayoutParams();
        // Example: an item measuring 60 px gives 80 px per row, so with r rows the list is set to
        // 80·r px tall. The cast requires the list's parent to be a LinearLayout.
        layoutParams.height = finalHeight * layoutManager.getRows();
        hotWritingList.setLayoutParams(layoutParams);
    }
/**
 * Each call appends two tab titles and two OfficialDocumentSampleFragment instances rather than
 * replacing them, while the five data lists and sortInfos are reassigned outright.
 */
private void loadData(){
    hotWritingData = Utils.getHomeHotWritingData();
    gwdwData = Utils.getHomeGwdwData();
    gwmbData = Utils.getHomeGwmbData();
    resourceData = Utils.getHomeOfficialDocResourceData();
    toolsData = Utils.getHomeOfficialDocToolsData();
    sortInfos = loadSortInfos();
    tabTitles.add("公文范文");
    tabTitles.add("公文模版");
    fragments.add(OfficialDocumentSampleFragment.newInstance("1", ""));
    fragments.add(OfficialDocumentSampleFragment.newInstance("2", ""));
}

    private void onVipClick(View v) {
        dispatchViewClick(v);

        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAirsClick(View v) {
        dispatchViewClick(v);

        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Positions 0 to 3 each open one tool screen; any other position does nothing. The two format
     * conversion entries differ only in the "key" extra, 5 or 1, which FormatConversionActivity
     * reads.
     */
    private void onToolItemClick(RecyclerView parent, View view, int position) {
        if (position == 0) {
            startActivity(new Intent(requireContext(), RecordToTxtActivity.class));
        }
        if (position == 1) {
            startActivity(new Intent(requireContext(), ExtractWordActivity.class));

        }
        if (position == 2) {
            Intent pptToPdfIntent = new Intent(requireContext(), FormatConversionActivity.class);
            pptToPdfIntent.putExtra("key", 5);
            startActivity(pptToPdfIntent);

        }
        if (position == 3) {
            Intent pdfToPptIntent = new Intent(requireContext(), FormatConversionActivity.class);
            pdfToPptIntent.putExtra("key", 1);
            startActivity(pdfToPptIntent);

        }
    }

    private void onTitleClick(View v) {
        dispatchViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Looks up every view the fragment uses and attaches click handlers as method references;
     * vipIcon and vipBtn both resolve to the same iv_vip view.
     */
    private void bindViews(View root) {

        hotWritingList = root.findViewById(R.id.recyclerView_hot_writing);
        gwdwList = root.findViewById(R.id.recyclerView_home_gwdw);
        gwmbList = root.findViewById(R.id.recyclerView_home_gwmb);
        resourceList = root.findViewById(R.id.recyclerView_home_official_doc_resource);
        toolsList = root.findViewById(R.id.recyclerView_home_official_doc_tools);
        slideTab = root.findViewById(R.id.m_slide_tab);
        vipIcon = root.findViewById(R.id.iv_vip);
        indicatorView = root.findViewById(R.id.indicatorView);
        rootScroll = root.findViewById(R.id.rlRoot);

        gwxzBtn = root.findViewById(R.id.tv_gwxz);
        pptBtn = root.findViewById(R.id.tv_ppt);
        workReportBtn = root.findViewById(R.id.tv_gzhb);
        airsBtn = root.findViewById(R.id.tv_airs);
        vipBtn = root.findViewById(R.id.iv_vip);
        titleView = root.findViewById(R.id.home_title);
        declarationBtn = root.findViewById(R.id.declaration_dialog_iv);
        documentMoreBtn = root.findViewById(R.id.home_document_more_btn);
        templateMoreBtn = root.findViewById(R.id.home_template_more_btn);
        resourceMoreBtn = root.findViewById(R.id.home_resource_more_btn);
        toolsMoreBtn = root.findViewById(R.id.home_tools_more_btn);

        searchBtn = root.findViewById(R.id.btnSearch);
        // Search is the only button that starts its activity directly instead of going through
        // dispatchViewClick.
        searchBtn.setOnClickListener(this::onSearchClick);

        gwxzBtn.setOnClickListener(this::onDocWritingClick);
        pptBtn.setOnClickListener(this::onPptClick);
        workReportBtn.setOnClickListener(this::onWorkReportClick);

        airsBtn.setOnClickListener(this::onAirsClick);
        vipBtn.setOnClickListener(this::onVipClick);
        titleView.setOnClickListener(this::onTitleClick);
        declarationBtn.setOnClickListener(this::onDeclarationClick);

        documentMoreBtn.setOnClickListener(this::onDocumentMoreClick);
        templateMoreBtn.setOnClickListener(this::onTemplateMoreClick);
        resourceMoreBtn.setOnClickListener(this::onResourceMoreClick);
        toolsMoreBtn.setOnClickListener(this::onToolsMoreClick);
    }

    /**
     * Opens aggregate search with an empty Intent and records the click afterwards.
     */
    private void onSearchClick(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), AggregateSearchActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDeclarationClick(View view) {
        dispatchViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDocWritingClick(View view) {
        dispatchViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPptClick(View view) {

        dispatchViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWorkReportClick(View view) {

        dispatchViewClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    private void onTemplateMoreClick(View v) {
        dispatchViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onResourceMoreClick(View v) {
        dispatchViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onToolsMoreClick(View v) {
        dispatchViewClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callback for pagingHelper page changes; moves the indicator dot to the shown page with
     * animation flag true.
     */
    private void showIndicatorPage(int position) {
        indicatorView.setCurrentIndex(position, true);
    }
    private void setupRecyclerViews() {

        // The icon follows the same remote year-end flag that dispatchViewClick checks when iv_vip
        // is tapped.
        if (RemoteConfig.getInstance().isShowYearEnd()) {
            vipIcon.setImageResource(R.mipmap.icon_year_end_home);
        } else {
            vipIcon.setImageResource(R.mipmap.icon_vip_home);
        }


        // The hot writing adapter reads item ids in onHotItemClick, so the ids in the Utils data
        // decide each item's destination.
        hotWritingAdapter = new HotWritingListAdapter(getActivity(),0);
        hotWritingAdapter.setData(hotWritingData);
        hotWritingAdapter.setOnItemClickListener((parent, view, position) -> onHotItemClick(parent, view, position));

        // The helper is attached first, then reset and set to page 0 once the layout manager and
        // adapter are in place, so paging always starts on the first page.
        pagingHelper.attachRecyclerView(hotWritingList);
        pagingHelper.setOnPageChangeListener(page -> showIndicatorPage(page));

        layoutManager = new HorizontalPageLayoutManager(2, 5);
        hotWritingList.setLayoutManager(layoutManager);
        hotWritingList.setAdapter(hotWritingAdapter);
        pagingHelper.reset();
        pagingHelper.setPage(0);

        hotWritingList.setHorizontalScrollBarEnabled(true);
        // A zero delay still queues the height adjustment as a later main-thread message, so it
        // runs after onCreateView has returned.
        hotWritingList.postDelayed(() -> adjustHotWritingHeight(), 0);

        topicAdapter = new WritingAdapter(getActivity(),1);
        topicAdapter.setData(gwdwData);
        topicAdapter.setOnItemClickListener((parent, view, position) -> {
            openTopicList(parent, view, position);
        });
        // Topic categories and templates use three-column grids; resources and tools below use two
        // columns.
        gwdwList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        gwdwList.setAdapter(topicAdapter);

        wordAdapter = new HotWritingAdapter2(requireContext());
        wordAdapter.setData(gwmbData);
        wordAdapter.setOnItemClickListener((parent, view, position) -> openWordDetail(parent, view, position));

        gwmbList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        gwmbList.setAdapter(wordAdapter);

        resourceAdapter = new WritingAdapter(getActivity(),1);
        resourceAdapter.setData(resourceData);
        resourceAdapter.setOnItemClickListener((parent, view, position) -> openResourceTab(parent, view, position));
        resourceList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        resourceList.setAdapter(resourceAdapter);

        toolsAdapter = new WritingAdapter(getActivity(),1);
        toolsAdapter.setData(toolsData);
        toolsAdapter.setOnItemClickListener((parent, view, position) -> {
            onToolItemClick(parent, view, position);
        });
        toolsList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        toolsList.setAdapter(toolsAdapter);
    }

    /**
     * Sends the tapped template's title, image list and sample URL to WordDetailListActivity; the
     * cast requires imgs to be an ArrayList at runtime or it throws.
     */
    private void openWordDetail(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(getActivity(), WordDetailListActivity.class);
        intent.putExtra("title", wordAdapter.getItem(position).title);
        ArrayList<String> imgs = (ArrayList<String>) wordAdapter.getItem(position).imgs;
        intent.putStringArrayListExtra("list", imgs);
        intent.putExtra("url", wordAdapter.getItem(position).sample);
        startActivity(intent);
    }

    /**
     * Opens the material page's resource tab (index 2, tab 2) and passes the tapped position so
     * that page can scroll to the matching item.
     */
    private void openResourceTab(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), HomeActivity.class);
        intent.putExtra("index", 2);
        intent.putExtra("materialTabNum", 2);

        // Scroll the material resource page to the tapped item
        intent.putExtra("materialResourceScroll", position);

        // The analytics event is logged before the activity starts, the reverse of the order used
        // in dispatchViewClick.
        UmengUtil.exportEvent("首页", "跳转至,素材");

        startActivity(intent);

    }
    /**
     * Reads the work_place.data file as text, parses it into one SortInfo wrapper and returns its
     * sorts list, which onHotItemClick indexes by position.
     */
    private List<SortInfo> loadSortInfos() {
        String json = FileUtil.readJson(requireContext(), "work_place.data");
        SortInfo sortInfo = GsonUtils.jsonToBean(json, SortInfo.class);
        return sortInfo.sorts;
    }

    /**
     * Sends the title, prompt id and creaters of the entry at index to CreaterActivity. An index
     * past the list's end throws, and creaters must be Serializable at runtime for the cast to
     * succeed.
     */
    private void openCreater(List<SortInfo> sortInfos, int index) {
        Intent intent = new Intent(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sortInfos.get(index).title);
        intent.putExtra("promptId", sortInfos.get(index).promptId);
        intent.putExtra("creaters", (Serializable) sortInfos.get(index).creaters);
        // The examples extra is added only when the entry has examples, so the receiver sees it
        // missing rather than null otherwise.
        if (null != sortInfos.get(index).example) {
            intent.putExtra("examples", (Serializable) sortInfos.get(index).example);
        }
        startActivity(intent);
    }

    /**
     * Sends the tapped topic's numeric id as a String, made by concatenating it with an empty
     * string, together with its title.
     */
    private void openTopicList(RecyclerView parent, View view, int position) {
            Intent intent = new Intent(getActivity(), TopicWordListActivity.class);
            intent.putExtra("typeId", topicAdapter.getItem(position).id + "");
            intent.putExtra("title", topicAdapter.getItem(position).title);
            startActivity(intent);
    }
    /**
     * Chooses the destination by the item's id, not its list position, so reordering the hot
     * writing data does not change where an item leads.
     */
    private void onHotItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        int type = hotWritingAdapter.getItem(position).id;
        // Three kinds of targets: StepWriteActivity with a DocumentInfoBean parsed from a Utils
        // JSON string, openCreater with a fixed index into sortInfos, or a dedicated activity;
        // each case also logs an analytics event.
        switch (type) {
            case 0:
                intent.setClass(getActivity(), StepWriteActivity.class);
                intent.putExtra("from", "xdth");
                intent.putExtra("bean", GsonUtils.jsonToBean(Utils.sXdth, DocumentInfoBean.class));
                startActivity(intent);
                UmengUtil.useEvent("首页", "心得体会");

                break;
            case 1:
                intent.setClass(getActivity(), StepWriteActivity.class);
                intent.putExtra("from", "ldjh");
                intent.putExtra("bean", GsonUtils.jsonToBean(Utils.sLdjh, DocumentInfoBean.class));
                startActivity(intent);
                UmengUtil.useEvent("首页", "领导讲话");

                break;
            case 2:
                // Example: id 2 opens sortInfos entry 38, so the file must hold at least 39
                // entries or openCreater throws.
                openCreater(sortInfos, 38);
                UmengUtil.useEvent("首页", "工作总结");

                break;
            case 3:
                openCreater(sortInfos, 6);
                UmengUtil.useEvent("首页", "通知");

                break;
            case 4:
                openCreater(sortInfos, 7);
                UmengUtil.useEvent("首页", "公示");

                break;
            case 5:
                intent.setClass(getActivity(), DocumentRewriteActivity.class);
                intent.putExtra("title", "公文改写");
                startActivity(intent);
                UmengUtil.useEvent("首页", "公文改写");

                break;
            case 6:
                openCreater(sortInfos, 66);
                UmengUtil.useEvent("首页", "智能翻译");

                break;
            case 7:
                intent.setClass(getActivity(), ArticleImitationActivity.class);
                startActivity(intent);
                UmengUtil.useEvent("首页", "文风仿写");

                break;
            case 8:
                openCreater(sortInfos, 8);
                UmengUtil.useEvent("首页", "请示");

                break;
            case 9:
                openCreater(sortInfos, 53);
                UmengUtil.useEvent("首页", "情况汇报");
                break;
            case 10:
                openCreater(sortInfos, 54);
                UmengUtil.useEvent("首页", "工作方案");
                break;
            case 11:
                // Unlike ids 0 and 1, ids 11 and 14 send no "from" extra to StepWriteActivity.
                Intent intent11=new Intent(getActivity(), StepWriteActivity.class);
                intent11.putExtra("bean", GsonUtils.jsonToBean(Utils.HD, DocumentInfoBean.class));
                startActivity(intent11);
                UmengUtil.useEvent("首页", "贺电");
                break;
            case 12:
                openCreater(sortInfos, 42);
                UmengUtil.useEvent("首页", "述职报告");
                break;
            case 13:
                openCreater(sortInfos, 50);
                UmengUtil.useEvent("首页", "年终总结");
                break;
            case 14:
                intent.setClass(getActivity(), StepWriteActivity.class);
                intent.putExtra("bean", GsonUtils.jsonToBean(Utils.ghjh, DocumentInfoBean.class));
                startActivity(intent);
                UmengUtil.useEvent("首页", "规划计划");
                break;
            case 15:
                openCreater(sortInfos, 62);
                UmengUtil.useEvent("首页", "宣传稿");
                break;
            case 16:
                openCreater(sortInfos, 61);
                UmengUtil.useEvent("首页", "公开信");
                break;
            case 17:
                openCreater(sortInfos, 59);
                UmengUtil.useEvent("首页", "观后感");
                break;
            case 18:
                // Id 18 starts no activity and switches the hosting HomeActivity to its writing
                // tab instead.
                homeActivity.showWritingTab();
                UmengUtil.useEvent("首页", "更多功能");

                break;
            case 19:
                intent.setClass(getActivity(), DocCopyWritingActivity.class);
                startActivity(intent);
                UmengUtil.useEvent("首页", "以稿写稿");

                break;
            case 20:
                intent.setClass(getActivity(), RecordToTxtActivity.class);
                startActivity(intent);
                UmengUtil.useEvent("首页", "录音转文字");

                break;
            case 21:
                intent.setClass(getActivity(), OfficialDocumentGoldenSentencesActivity.class);
                startActivity(intent);
                UmengUtil.useEvent("首页", "公文金句");

                break;
            // Any unknown id shows a toast instead of navigating.
            default:
                showToast("未知页面");
                break;
        }
    }

    /**
     * Unregisters from RxBus, matching the register call in onCreateView, so the bus stops
     * delivering events to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
