/*
 * Loads template categories from the server and builds a tab pager of template pages with a title
 * indicator. It also keeps the template chosen on a page so that submit can open the preview.
 * onCreateView binds the views, registers on RxBus, reads the arguments and starts the request.
 * The success callback fills titles and fragments together and then wires the adapter and
 * indicator to them. selectedTemplate is the only shared choice: onRefresh sets it, and submit
 * either opens PPTPreviewActivity with it or shows a toast when it is still null.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import logging.core.util.AppLogger;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.network.requests.bean.TemplateCategoryBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.MyCommonNavigator;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.home.PPTPreviewActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.SubIndicatorTitleAdapter;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 选择模板
 */
public class SelectTemplateFragment extends BaseFragment {


    private LinearLayout loadingLayout;
    private TextView loadingText;
    private LinearLayout resultLayout;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private View submitView;
    /**
     * Replaced with the server list on each successful response; it is not read again after the
     * tabs are built.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    /**
     * titles and fragments are parallel lists: the title at index i labels page i, so they must
     * always be cleared and appended together.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    private String outlineId;
    private String title;
    BeCommonTemplateSubFragment commonTemplateFragment;
    /**
     * Stays null until a refresh_template event arrives, and a later event overwrites an earlier
     * one. submit will not proceed while it is null.
     */
    ListPptTemplateItemBean selectedTemplate = null;

    /**
     * The argument keys must match the ones initData reads back, or outlineId and title fall back
     * to empty strings.
     */
    public static SelectTemplateFragment newInstance(String mTitle, String mOutlineId) {
        Bundle args = new Bundle();
        args.putString("mTitle", mTitle);
        args.putString("mOutlineId", mOutlineId);
        SelectTemplateFragment fragment = new SelectTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before loadTemplateCategories, because the response callback uses viewPager and
     * magicIndicator directly.
     */
    private void initViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_ll);
        loadingText = view.findViewById(R.id.loading_tv);
        resultLayout = view.findViewById(R.id.result_ll);
        viewPager = view.findViewById(R.id.viewpager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        submitView = view.findViewById(R.id.submit_tv);
        submitView.setOnClickListener(v -> onSubmitViewClick(v));
    }

    /**
     * Sends request "1069" with an empty parameter map. The stored used-template list is read
     * before the request, and whether it is empty decides which tab opens first.
     */
    private void loadTemplateCategories() {
        // The stored JSON defaults to "[]" when nothing has been saved. A null or empty result
        // therefore means no template has been used yet.
        List<ListPptTemplateItemBean> usedTemplates = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        Map<String, Object> paramsCategory = new HashMap<>();
        ApiRequester.requestAiPpt(requireContext(), "1069",
                GsonUtils.beanToJson(paramsCategory), 0, new TextCallback() {
                    @Override
                    public void onItem(String type, String value) {

                    }

                    @Override
                    public void onSuccess(String body) {
                        AppLogger.log("pppttt===" + body);
                        TemplateCategoryBean beans = GsonUtils.jsonToBean(body, TemplateCategoryBean.class);
                        records = beans.getData().getRecord();
                        // Two fixed tabs come before the server categories, so positions 0 and 1
                        // are relied on below. Position 0 gets -1 and position 1 gets 0 as the
                        // last newInstance argument. The pages get no outline id: with one they
                        // would open a template preview on tap instead of posting the choice that
                        // submit needs.
                        titles.clear();
                        fragments.clear();
                        titles.add("\u6700\u8fd1\u4f7f\u7528");
                        fragments.add(BeCommonTemplateSubFragment.newInstance(null, 0, -1));
                        titles.add("\u5168\u90e8");
                        fragments.add(BeCommonTemplateSubFragment.newInstance(null, 0, 0));
                        // Server categories follow the two fixed tabs, so server record k becomes
                        // page k+2. Pages after a skipped name shift down by one, because the
                        // record whose name matches the constant gets no title and no page.
                        for (TemplateCategoryBean.Data.Record r : records) {
                            String name = r.getName();
                            if("\u5b66\u672f\u8bba\u6587".equals(name))continue;
                            titles.add(name);
                            fragments.add(BeCommonTemplateSubFragment.newInstance(null, 0, r.getCode()));
                        }
                        //填充数据
                        AppLogger.log("mFragments" + fragments.size());
                        // With this behaviour only the visible page reaches the resumed state; the
                        // other pages stop at started.
                        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                        pagerAdapter.setFragments(fragments);
                        viewPager.setAdapter(pagerAdapter);
                        // A limit equal to the page count keeps every page attached once it is
                        // created, so swiping between tabs does not rebuild them.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        // Example: one stored template opens page 0; an empty list opens page 1.
                        if (usedTemplates == null || usedTemplates.isEmpty()) {
                            viewPager.setCurrentItem(1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                        commonNavigator.setSkimOver(true);
                        BaseTitleNavigatorAdapter navigatorAdapter = new SubIndicatorTitleAdapter();
                        navigatorAdapter.setViewPager(viewPager);
                        navigatorAdapter.addTitles(titles);
                        commonNavigator.setAdapter(navigatorAdapter);
                        magicIndicator.setNavigator(commonNavigator);
                        // The navigator is attached after setCurrentItem and has not seen that
                        // change, so the same condition is repeated here to highlight the matching
                        // tab.
                        if (usedTemplates == null || usedTemplates.isEmpty()) {
                            magicIndicator.onPageSelected(1);
                        } else {
                            magicIndicator.onPageSelected(0);
                        }
                        // Binding last keeps later swipes and tab taps in sync in both directions.
                        ViewPagerHelper.bind(magicIndicator, viewPager);
                    }

                    // On failure nothing is built: the pager has no adapter, and submit can only
                    // show the toast unless an event has already set a template.
                    @Override
                    public void onFailed(String error) {

                    }
                });
    }

    /**
     * If the fragment has no arguments at all, outlineId and title stay null rather than empty.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            outlineId = bundle.getString("mOutlineId", "");
            title = bundle.getString("mTitle", "");
        }
        dismissMessageDialog();
        loadTemplateCategories();
    }

    /**
     * The id check means only the submit view can trigger the preview. The preview is started and
     * RESULT_OK is set before the choice is saved and the host activity finishes.
     */
    private void submit(View v) {
        if (v.getId() == R.id.submit_tv) {
            // 跳转预览
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            if (selectedTemplate != null) {
                intent.putExtra("MainIdea", title);
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover", selectedTemplate.getCover());
                intent.putExtra("OutlineId", outlineId);
                startActivity(intent);
                requireActivity().setResult(Activity.RESULT_OK);
                Utils.saveUsedTemp(selectedTemplate.getId(), selectedTemplate.getCover(), selectedTemplate.getFileName());
                requireActivity().finish();
            } else {
                showToast("\u8bf7\u9009\u62e9\u6a21\u677f");
            }

        }
    }

    private void onSubmitViewClick(View v) {
        submit(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout params of the layout's root are not applied when it is
        // inflated.
        View view = inflater.inflate(R.layout.fragment_select_template, null);
        initViews(view);
        // Registration happens before initData, so the pages created in the response callback
        // already have a receiver for their events.
        RxBus.get().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so each created view has exactly one
        // registration.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. Events on this tag with any other type are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("refresh_template")) {
            selectedTemplate = event.getTemplate();
        }
    }
}
