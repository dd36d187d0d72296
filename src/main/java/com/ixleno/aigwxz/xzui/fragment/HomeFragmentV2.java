/*
 * Builds the home screen fragment: it inflates a fixed layout, attaches click listeners to cards
 * and buttons, fills five grid RecyclerViews from data returned by Utils, and starts other
 * activities when the user taps. onCreateView runs setup in a fixed order: bindViews finds views
 * and attaches listeners, loadHomeData fetches the lists and the work-place categories, and
 * setupRecyclerViews builds adapters over those lists. Every button listener except search goes
 * through handleCardClick, which switches on the view id to pick an Intent and logs a usage event.
 * Each grid has its own item handler, keyed by item id or by position. The fragment registers on
 * RxBus when its view is created and unregisters in onDestroy.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.account.VipManager;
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
import com.ixleno.aigwxz.xzui.activity.home.PPTMainActivity;
import com.ixleno.aigwxz.xzui.activity.home.RecordToTxtActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentRewriteActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentWritingActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.TopicWordListActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailListActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.activity.tools.ExtractCopyActivity;
import com.ixleno.aigwxz.xzui.activity.tools.ExtractWordActivity;
import com.ixleno.aigwxz.ui.adapter.rv.HotWritingAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.WritingAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.HotWritingListAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.HotWritingAdapter2;
import com.ixleno.aigwxz.xzui.fragment.homedocument.OfficialDocumentSampleFragment;
import com.ixleno.baseutils.widget.IndicatorViewV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds view, adapter and data references for as long as the view exists. All of them are set in
 * onCreateView, so every click handler relies on that having run.
 */
public class HomeFragmentV2 extends BaseFragment implements ActivityCallback {

    /**
     * Adapters for the five grids. setupRecyclerViews creates them, and the item-click handlers
     * read them back to look up the tapped item by position.
     */
    private HotWritingListAdapter hotWritingAdapter;
    private WritingAdapter topicAdapter;
    private HotWritingAdapter2 templateAdapter;
    private HotWritingAdapter resourceAdapter;
    private HotWritingAdapter toolsAdapter;

    /**
     * These lists start empty and are replaced, not filled, by loadHomeData. Each adapter receives
     * whatever list its field holds when setupRecyclerViews runs, so loadHomeData must be called
     * first.
     */
    private List<TextBean> hotWritingList = new ArrayList<>();
    private List<TextBean> gwdwList = new ArrayList<>();
    private List<TextBean> gwmbList = new ArrayList<>();
    private List<TextBean> resourceList = new ArrayList<>();
    private List<TextBean> toolsList = new ArrayList<>();

    private RecyclerView hotWritingRecycler;
    private RecyclerView gwdwRecycler;
    private RecyclerView gwmbRecycler;
    private RecyclerView officialResourceRecycler;
    private RecyclerView officialToolsRecycler;

    private IndicatorViewV2 indicatorView;
    private MagicIndicator tabIndicator;
    private NestedScrollView rootScrollView;
    private View heroCard;
    private View gwxzButton;
    private View pptButton;
    private View workReportButton;
    private View airsButton;
    private View homeTitle;
    private View documentMoreButton;
    private View templateMoreButton;
    private View resourceMoreButton;
    private View toolsMoreButton;
    private View featMoreButton;
    /**
     * These cards are optional: bindViews attaches listeners only when the layout contains them.
     */
    private View fwCard1;
    private View fwCard2;
    private View fwCard3;
    private View fwCard4;
    private View toolCard1;
    private View toolCard2;
    private View toolCard3;
    private View toolCard4;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private View searchButton;

    /**
     * Owning activity, cast in onCreateView. It is used to switch to the writing tab, so the
     * fragment must be hosted by HomeActivity or the cast throws ClassCastException.
     */
    HomeActivity homeActivity;
    List<String> tabTitles = new ArrayList<>();

    /**
     * sortList is filled in loadHomeData and workPlaceSorts in setupRecyclerViews. Both are parsed
     * from the same work_place.data file, but hot-writing clicks index sortList while tool clicks
     * index workPlaceSorts.
     */
    private List<SortInfo> sortList = new ArrayList<>();
    private List<SortInfo> workPlaceSorts;

    /**
     * Pattern shared by the card listeners: navigation runs first through handleCardClick's id
     * switch, and then the click is reported to the auto-track helper.
     */
    private void onWorkReportClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToolCard4Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToolsMoreClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onHomeTitleClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFwCard2Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Pulls each grid's items from Utils and parses the work-place categories. It must run while
     * the fragment is attached, because readWorkPlaceSorts calls requireContext.
     */
    private void loadHomeData() {
        hotWritingList = Utils.getHomeHotWritingData();
        gwdwList = Utils.getHomeGwdwData();
        gwmbList = Utils.getHomeGwmbData();
        resourceList = Utils.getHomeOfficialDocResourceData();
        toolsList = Utils.getHomeOfficialDocToolsData();
        sortList = readWorkPlaceSorts();
        // tabTitles and fragments are parallel lists: the title at index i labels the fragment at
        // index i. Each call refills both lists with two entries.
        tabTitles.clear();
        fragments.clear();
        tabTitles.add("公文范文");
        tabTitles.add("公文模版");
        fragments.add(OfficialDocumentSampleFragment.newInstance("1", ""));
        fragments.add(OfficialDocumentSampleFragment.newInstance("2", ""));
    }

    private void onToolCard3Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dispatches on the item's id field, not its position. Ids 2, 3 and 4 open CreaterActivity for
     * sortList entries 38, 6 and 12. Id 1 opens StepWriteActivity with a bean parsed from
     * Utils.sLdjh, id 5 switches the host activity's tab, and any other id shows a toast.
     */
    private void onHotWritingItemClick(RecyclerView viewGroup, View itemView, int position) {
        Intent intent = new Intent();
        int id = this.hotWritingAdapter.getItem(position).id;
        switch (id) {
            case 1:
                intent.setClass(this.getActivity(), StepWriteActivity.class);
                intent.putExtra("from", "ldjh");
                // The bean is parsed from JSON again on every tap, and the "from" extra tells
                // StepWriteActivity where the launch came from.
                intent.putExtra("bean", GsonUtils.jsonToBean(Utils.sLdjh, DocumentInfoBean.class));
                this.startActivity(intent);
                UmengUtil.useEvent("首页", "分析讲话");
                break;

            case 2:
                // sortList must hold more than 38 entries, or openCreater's get call throws
                // IndexOutOfBoundsException.
                this.openCreater(this.sortList, 38);
                UmengUtil.useEvent("首页", "工作日志");
                break;

            case 3:
                this.openCreater(this.sortList, 6);
                UmengUtil.useEvent("首页", "通知公告");
                break;

            case 4:
                this.openCreater(this.sortList, 12);
                UmengUtil.useEvent("首页", "学习总结");
                break;

            default:
                // Id 5 is handled inside default rather than as its own case, but it behaves
                // exactly as a case 5 would.
                if (id == 5) {
                    this.homeActivity.showWritingTab();
                    UmengUtil.useEvent("首页", "更多功能");
                } else {
                    this.showToast("未知页面");
                }
        }

    }

    private void onDocumentMoreClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPptClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The numeric id becomes a string by concatenation, so id 7 is sent as "7". This matches the
     * string typeId values that the fw_card branches in handleCardClick pass to the same activity.
     */
    private void onTopicItemClick(RecyclerView parent, View itemView, int position) {
        Intent intent = new Intent(this.getActivity(), TopicWordListActivity.class);
        intent.putExtra("typeId", "" + this.topicAdapter.getItem(position).id);
        intent.putExtra("title", this.topicAdapter.getItem(position).title);
        this.startActivity(intent);
    }

    private void onTemplateMoreClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Packs one SortInfo entry into a CreaterActivity launch. sorts must be non-null and index
     * must be below sorts.size(), otherwise List.get throws. The creaters list is cast to
     * Serializable, so its runtime type must implement that interface or the cast throws.
     */
    private void openCreater(List<SortInfo> sorts, int index) {
        Intent intent = new Intent(this.getActivity(), CreaterActivity.class);
        intent.putExtra("title", sorts.get(index).title);
        intent.putExtra("promptId", sorts.get(index).promptId);
        intent.putExtra("creaters", (Serializable) sorts.get(index).creaters);
        // examples is attached only when present, so CreaterActivity must treat a missing extra as
        // having no examples.
        if (sorts.get(index).example != null) {
            intent.putExtra("examples", (Serializable) sorts.get(index).example);
        }

        this.startActivity(intent);
    }

    /**
     * Maps grid positions 0 to 3 to the same destinations as tool_card_1 to tool_card_4 in
     * handleCardClick; positions above 3 do nothing. The checks are separate ifs, but only one can
     * match a given position. Unlike the card path, this handler logs no usage event.
     */
    private void onToolsItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (position == 0) {
            this.startActivity(new Intent(this.requireContext(), RecordToTxtActivity.class));
        }

        if (position == 1) {
            this.startActivity(new Intent(this.requireContext(), ExtractWordActivity.class));
        }

        if (position == 2) {
            this.startActivity(new Intent(this.requireContext(), ExtractCopyActivity.class));
        }

        if (position == 3) {
            // workPlaceSorts must have more than 67 entries for this index.
            this.openCreater(this.workPlaceSorts, 67);
        }

    }

    private void onResourceMoreClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Search does not go through handleCardClick; it opens the search activity directly and then
     * reports the click.
     */
    private void onSearchClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.requireActivity(), AggregateSearchActivity.class);
        this.startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Relaunches HomeActivity on the materials tab, sub-tab 2, and passes the tapped position as
     * the scroll target. Tapping the third resource, for example, sends materialResourceScroll 2.
     * The resource "more" button sends the same extras with a scroll of 0.
     */
    private void onResourceItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(this.requireActivity(), HomeActivity.class);
        intent.putExtra("index", HomeActivity.TAB_MATERIALS);
        intent.putExtra("materialTabNum", 2);
        intent.putExtra("materialResourceScroll", position);
        UmengUtil.exportEvent("首页", "跳转至,素材");
        this.startActivity(intent);
    }

    private void onFwCard1Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Looks up every view from the inflated root and attaches listeners. Views wrapped in null
     * checks may be missing from the layout. The others must exist, because a missing one would
     * make setOnClickListener throw NullPointerException.
     */
    private void bindViews(View view) {
        hotWritingRecycler = view.findViewById(R.id.recyclerView_hot_writing);
        gwdwRecycler = view.findViewById(R.id.recyclerView_home_gwdw);
        gwmbRecycler = view.findViewById(R.id.recyclerView_home_gwmb);
        officialResourceRecycler = view.findViewById(R.id.recyclerView_home_official_doc_resource);
        officialToolsRecycler = view.findViewById(R.id.recyclerView_home_official_doc_tools);
        tabIndicator = view.findViewById(R.id.m_slide_tab);
        indicatorView = view.findViewById(R.id.indicatorView);
        rootScrollView = view.findViewById(R.id.rlRoot);
        heroCard = view.findViewById(R.id.home_hero_card);
        gwxzButton = view.findViewById(R.id.tv_gwxz);
        pptButton = view.findViewById(R.id.tv_ppt);
        workReportButton = view.findViewById(R.id.tv_gzhb);
        airsButton = view.findViewById(R.id.tv_airs);
        homeTitle = view.findViewById(R.id.home_title);
        documentMoreButton = view.findViewById(R.id.home_document_more_btn);
        templateMoreButton = view.findViewById(R.id.home_template_more_btn);
        resourceMoreButton = view.findViewById(R.id.home_resource_more_btn);
        toolsMoreButton = view.findViewById(R.id.home_tools_more_btn);
        featMoreButton = view.findViewById(R.id.home_feat_more_btn);
        fwCard1 = view.findViewById(R.id.fw_card_1);
        fwCard2 = view.findViewById(R.id.fw_card_2);
        fwCard3 = view.findViewById(R.id.fw_card_3);
        fwCard4 = view.findViewById(R.id.fw_card_4);
        toolCard1 = view.findViewById(R.id.tool_card_1);
        toolCard2 = view.findViewById(R.id.tool_card_2);
        toolCard3 = view.findViewById(R.id.tool_card_3);
        toolCard4 = view.findViewById(R.id.tool_card_4);
        searchButton = view.findViewById(R.id.btnSearch);

        searchButton.setOnClickListener(v -> onSearchClick(v));
        if (heroCard != null) {
            heroCard.setOnClickListener(v -> onHeroCardClick(v));
        }
        gwxzButton.setOnClickListener(v -> onGwxzClick(v));
        pptButton.setOnClickListener(v -> onPptClick(v));
        workReportButton.setOnClickListener(v -> onWorkReportClick(v));
        airsButton.setOnClickListener(v -> onAirsClick(v));
        // The VIP icon is not kept in a field; handleCardClick matches it by its id alone.
        view.findViewById(R.id.iv_vip).setOnClickListener(v -> onVipClick(v));
        homeTitle.setOnClickListener(v -> onHomeTitleClick(v));
        documentMoreButton.setOnClickListener(v -> onDocumentMoreClick(v));
        templateMoreButton.setOnClickListener(v -> onTemplateMoreClick(v));
        resourceMoreButton.setOnClickListener(v -> onResourceMoreClick(v));
        toolsMoreButton.setOnClickListener(v -> onToolsMoreClick(v));
        if (featMoreButton != null) {
            featMoreButton.setOnClickListener(v -> onFeatMoreClick(v));
        }
        if (fwCard1 != null) {
            fwCard1.setOnClickListener(v -> onFwCard1Click(v));
        }
        if (fwCard2 != null) {
            fwCard2.setOnClickListener(v -> onFwCard2Click(v));
        }
        if (fwCard3 != null) {
            fwCard3.setOnClickListener(v -> onFwCard3Click(v));
        }
        if (fwCard4 != null) {
            fwCard4.setOnClickListener(v -> onFwCard4Click(v));
        }
        if (toolCard1 != null) {
            toolCard1.setOnClickListener(v -> onToolCard1Click(v));
        }
        if (toolCard2 != null) {
            toolCard2.setOnClickListener(v -> onToolCard2Click(v));
        }
        if (toolCard3 != null) {
            toolCard3.setOnClickListener(v -> onToolCard3Click(v));
        }
        if (toolCard4 != null) {
            toolCard4.setOnClickListener(v -> onToolCard4Click(v));
        }
    }

    private void onFeatMoreClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds each grid in the same steps: an adapter over its list, a click listener, a
     * GridLayoutManager with a fixed span count (5, 2, 4, 4 and 2 columns), then attaching the
     * adapter. With 5 columns, for example, ten hot-writing items fill two rows.
     */
    private void setupRecyclerViews() {
        // Parsed here, separately from sortList, for the tools grid and tool_card_4.
        workPlaceSorts = readWorkPlaceSorts();

        hotWritingAdapter = new HotWritingListAdapter(getActivity(), 0);
        hotWritingAdapter.setData(hotWritingList);
        hotWritingAdapter.setOnItemClickListener((viewGroup, itemView, position) -> onHotWritingItemClick(viewGroup, itemView, position));
        hotWritingRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        hotWritingRecycler.setAdapter(hotWritingAdapter);

        topicAdapter = new WritingAdapter(getActivity(), 1);
        topicAdapter.setData(gwdwList);
        topicAdapter.setOnItemClickListener((viewGroup, itemView, position) -> onTopicItemClick(viewGroup, itemView, position));
        gwdwRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gwdwRecycler.setAdapter(topicAdapter);

        // requireContext throws if the fragment is detached, while the adapters that take
        // getActivity would receive null in that state.
        templateAdapter = new HotWritingAdapter2(requireContext());
        templateAdapter.setData(gwmbList);
        templateAdapter.setOnItemClickListener((viewGroup, itemView, position) -> onTemplateItemClick(viewGroup, itemView, position));
        gwmbRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        gwmbRecycler.setAdapter(templateAdapter);

        resourceAdapter = new HotWritingAdapter(getActivity());
        resourceAdapter.setData(resourceList);
        resourceAdapter.setOnItemClickListener((viewGroup, itemView, position) -> onResourceItemClick(viewGroup, itemView, position));
        officialResourceRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        officialResourceRecycler.setAdapter(resourceAdapter);

        toolsAdapter = new HotWritingAdapter(getActivity());
        toolsAdapter.setData(toolsList);
        toolsAdapter.setOnItemClickListener((viewGroup, itemView, position) -> onToolsItemClick(viewGroup, itemView, position));
        officialToolsRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        officialToolsRecycler.setAdapter(toolsAdapter);
    }

    /**
     * Forwards the template item's title, image list and sample URL. imgs is cast to
     * ArrayList<String> for putStringArrayListExtra, so the bean's list must be an ArrayList at
     * runtime or the cast throws ClassCastException.
     */
    private void onTemplateItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(this.getActivity(), WordDetailListActivity.class);
        intent.putExtra("title", this.templateAdapter.getItem(position).title);
        intent.putStringArrayListExtra("list", (ArrayList<String>) this.templateAdapter.getItem(position).imgs);
        intent.putExtra("url", this.templateAdapter.getItem(position).sample);

        this.startActivity(intent);
    }

    private void onFwCard4Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFwCard3Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onHeroCardClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToolCard2Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToolCard1Click(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads work_place.data as JSON text through FileUtil, parses it into a SortInfo wrapper and
     * returns the wrapper's sorts list. Each call reads and parses the file again.
     */
    private List<SortInfo> readWorkPlaceSorts() {
        return GsonUtils.jsonToBean(FileUtil.readJson(requireContext(), "work_place.data"), SortInfo.class).sorts;
    }

    /**
     * Single dispatcher for card and button clicks, keyed on view id. An id with no matching case
     * starts nothing. The lint suppression is needed because switching on R.id values assumes they
     * are constants.
     */
    @SuppressLint("NonConstantResourceId")
    private void handleCardClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // The hero card and the writing button share one branch, so both open
            // DocumentWritingActivity and log the same event.
            case R.id.tv_gwxz:
            case R.id.home_hero_card:
                intent.setClass(this.requireActivity(), DocumentWritingActivity.class);
                this.startActivity(intent);
                UmengUtil.useEvent("首页", "公文写作");
                break;

            case R.id.tv_airs:
                intent.setClass(this.requireActivity(), DocumentRewriteActivity.class);
                intent.putExtra("title", "公文润色");
                this.startActivity(intent);
                UmengUtil.useEvent("首页", "公文润色");
                break;

            case R.id.tv_ppt:
                intent.setClass(this.requireActivity(), PPTMainActivity.class);
                this.startActivity(intent);
                UmengUtil.useEvent("首页", "AIPPT");
                break;

            case R.id.tv_gzhb:
                intent.setClass(this.requireActivity(), StepWriteActivity.class);
                // Same pattern as hot-writing id 1, but the bean is parsed from Utils.sWork and no
                // "from" extra is sent.
                intent.putExtra("bean", GsonUtils.jsonToBean(Utils.sWork, DocumentInfoBean.class));
                this.startActivity(intent);
                UmengUtil.useEvent("首页", "工作汇报");
                break;

            // The destination depends on VIP state at the moment of the tap: members get
            // YearEndTopicActivity and others get ChargeActivity. This branch logs no usage event.
            case R.id.iv_vip:
                if (VipManager.getInstance().isVip()) {
                    intent.setClass(this.requireActivity(), YearEndTopicActivity.class);
                } else {
                    intent.setClass(this.requireActivity(), ChargeActivity.class);
                }

                this.startActivity(intent);
                break;

            // The four fw cards differ only in typeId ("10" to "13") and title; all of them open
            // TopicWordListActivity.
            case R.id.fw_card_1:
                intent.setClass(this.requireActivity(), TopicWordListActivity.class);
                intent.putExtra("typeId", "10");
                intent.putExtra("title", "党政机关公文");
                startActivity(intent);
                UmengUtil.useEvent("首页", "党政机关公文");
                break;

            case R.id.fw_card_2:
                intent.setClass(this.requireActivity(), TopicWordListActivity.class);
                intent.putExtra("typeId", "11");
                intent.putExtra("title", "企业行政公文");
                startActivity(intent);
                UmengUtil.useEvent("首页", "企业行政公文");
                break;

            case R.id.fw_card_3:
                intent.setClass(this.requireActivity(), TopicWordListActivity.class);
                intent.putExtra("typeId", "12");
                intent.putExtra("title", "学校机构公文");
                startActivity(intent);
                UmengUtil.useEvent("首页", "学校机构公文");
                break;

            case R.id.fw_card_4:
                intent.setClass(this.requireActivity(), TopicWordListActivity.class);
                intent.putExtra("typeId", "13");
                intent.putExtra("title", "社会团体公文");
                startActivity(intent);
                UmengUtil.useEvent("首页", "社会团体公文");
                break;

            // Switches the host activity's tab instead of starting an activity, the same action as
            // hot-writing id 5.
            case R.id.home_feat_more_btn:
                this.homeActivity.showWritingTab();
                UmengUtil.useEvent("首页", "更多功能");
                break;

            // The three materials "more" buttons relaunch HomeActivity on the materials tab with
            // materialTabNum 0, 1 or 2. Only the resource button also adds a scroll position.
            case R.id.home_document_more_btn:
                intent.setClass(this.requireActivity(), HomeActivity.class);
                intent.putExtra("index", HomeActivity.TAB_MATERIALS);
                intent.putExtra("materialTabNum", 0);
                this.startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,素材");
                break;

            case R.id.home_template_more_btn:
                intent.setClass(this.requireActivity(), HomeActivity.class);
                intent.putExtra("index", HomeActivity.TAB_MATERIALS);
                intent.putExtra("materialTabNum", 1);
                this.startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,素材");
                break;

            case R.id.home_resource_more_btn:
                intent.setClass(this.requireActivity(), HomeActivity.class);
                intent.putExtra("index", HomeActivity.TAB_MATERIALS);
                intent.putExtra("materialTabNum", 2);
                intent.putExtra("materialResourceScroll", 0);
                this.startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,素材");
                break;

            // Opens the tools tab rather than the materials tab, and logs a different export
            // label.
            case R.id.home_tools_more_btn:
                intent.setClass(this.requireActivity(), HomeActivity.class);
                intent.putExtra("index", HomeActivity.TAB_TOOLS);
                this.startActivity(intent);
                UmengUtil.exportEvent("首页", "跳转至,工具");
                break;

            // Tool cards 1 to 3 use requireContext for the Intent, matching grid positions 0 to 2
            // in onToolsItemClick, but only this path logs a usage event.
            case R.id.tool_card_1:
                this.startActivity(new Intent(this.requireContext(), RecordToTxtActivity.class));
                UmengUtil.useEvent("首页", "录音转文字");
                break;

            case R.id.tool_card_2:
                this.startActivity(new Intent(this.requireContext(), ExtractWordActivity.class));
                UmengUtil.useEvent("首页", "关键词提取");
                break;

            case R.id.tool_card_3:
                this.startActivity(new Intent(this.requireContext(), ExtractCopyActivity.class));
                UmengUtil.useEvent("首页", "文案提取");
                break;

            // The last case has no break; none is needed because no case follows it.
            case R.id.tool_card_4:
                this.openCreater(this.workPlaceSorts, 67);
                UmengUtil.useEvent("首页", "分步成文");
        }

    }

    private void onAirsClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onVipClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onGwxzClick(View view) {
        handleCardClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The setup order matters. Views are bound before listeners and adapters use them,
     * homeActivity is set before any click can reach showWritingTab, and loadHomeData replaces the
     * list fields before setupRecyclerViews hands them to adapters.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here; the fragment manager
        // attaches the view this method returns.
        View view = inflater.inflate(R.layout.fragment_home_v2, null);
        bindViews(view);
        // Registers each time the view is created; the matching unregister happens in onDestroy.
        RxBus.get().register(this);
        homeActivity = (HomeActivity) getActivity();
        loadHomeData();
        setupRecyclerViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus after the superclass teardown has run.
        RxBus.get().unregister(this);
    }
}
