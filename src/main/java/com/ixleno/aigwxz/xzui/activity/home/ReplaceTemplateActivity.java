/*
 * Lets the user pick a replacement presentation template from tabbed category pages and hands the
 * choice back to the calling screen. initView reads the outline id and main idea from the
 * launching intent, subscribes to RxBus and requests the category list. The response builds one
 * pager page and one tab title per category. Template taps arrive as RxBus "refresh" events that
 * onRefresh stores in selectedTemplate. OK records that template as used and returns its id and
 * cover with the two intent extras as RESULT_OK; Cancel just finishes.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.SubIndicatorTitleAdapter;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;
import com.ixleno.aigwxz.xzui.fragment.BeCommonTemplateSubFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import logging.core.util.AppLogger;

public class ReplaceTemplateActivity extends BaseActivity {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    private List<String> templateTitles = new ArrayList<>();
    private View okView;
    private View cancelView;
    /**
     * Replaced as a whole by the server's record list in onSuccess; the initial empty list is only
     * read if that never happens.
     */
    private List<TemplateCategoryBean.Data.Record> templateRecords = new ArrayList<>();
    private String mainIdea;
    PagerAdapter pagerAdapter;
    BeCommonTemplateSubFragment subFragment;
    /**
     * Stays null until a "refresh_template" event arrives; OK refuses to return while it is null.
     */
    ListPptTemplateItemBean selectedTemplate = null;
    private String outlineId;
    private ArrayList<Fragment> templateFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_template;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        applyImmersionBarOnClick(rootLayout);
        // Paired with the unregister in onDestroy, so onRefresh only receives events while the
        // activity is alive.
        RxBus.get().register(this);
        // Both extras are passed back unchanged in the result intent; they are null if the caller
        // did not set them.
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        setTitleBar("更换模板");
        dismissMessage();
        loadTemplateData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Other event types posted on the same "refresh" tag, such as "update_audio", are ignored.
        // Each later template event overwrites the earlier one, so the last tap wins.
        if(event.type.equals("refresh_template")){
            selectedTemplate = event.getTemplate();
        }
    }

    private void loadTemplateData() {
        // Read before the request so the callback can choose the starting tab. The "[]" default
        // makes a missing preference parse as an empty list; only its emptiness is used here.
        List<ListPptTemplateItemBean> usedTemps = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        Map<String, Object> map = new HashMap<>();
        // Sends an empty JSON object as the body. onItem and onFailed do nothing, so on failure no
        // tabs or pages are built and the screen stays empty.
        ApiRequester.requestAiPpt(ReplaceTemplateActivity.this, "1069", GsonUtils.beanToJson(map), 0, new TextCallback() {

            @Override
            public void onSuccess(String response) {
                AppLogger.log(response);
                TemplateCategoryBean bean = GsonUtils.jsonToBean(response, TemplateCategoryBean.class);
                templateRecords = bean.getData().getRecord();
                // The first two tabs are fixed: index 0 is the recently used list (last argument
                // -1) and index 1 is all templates (0). Titles and fragments are appended in step,
                // so title i labels page i, and the setCurrentItem/onPageSelected indices below
                // rely on this order. The pages get no outline id: with one they would open a
                // template preview on tap instead of posting the choice that OK returns.
                templateTitles.add("最近使用");
                templateFragments.add(BeCommonTemplateSubFragment.newInstance(null, 0, -1));
                templateTitles.add("全部");
                templateFragments.add(BeCommonTemplateSubFragment.newInstance(null, 0, 0));

                for (TemplateCategoryBean.Data.Record record : templateRecords) {
                    String title=record.getName();
                    // This category is left out, and the remaining pages move up. Example: records
                    // [A, 学术论文, B] give titles [最近使用, 全部, A, B], and page 3 is B.
                    if("学术论文".equals(title)){
                        continue;
                    }
                    templateTitles.add(title);
                    templateFragments.add(BeCommonTemplateSubFragment.newInstance(null, 0, record.getCode()));
                }
                AppLogger.log("mFragments"+templateFragments.size());
                pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(templateFragments);
                viewPager.setAdapter(pagerAdapter);
                // A limit equal to the page count keeps every page alive once it has been created.
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the page on screen.
                viewPager.setOffscreenPageLimit(templateFragments.size());

                // Open "recently used" when there are used templates, otherwise "all"
                if(usedTemps!=null && !usedTemps.isEmpty()) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }

                MyCommonNavigator commonNavigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
                commonNavigator.setSkimOver(true);
                BaseTitleNavigatorAdapter commonNavigatorAdapter = new SubIndicatorTitleAdapter();
                commonNavigatorAdapter.setViewPager(viewPager);
                commonNavigatorAdapter.addTitles(templateTitles);
                commonNavigator.setAdapter(commonNavigatorAdapter);
                magicIndicator.setNavigator(commonNavigator);
                // The indicator is bound only at the end, so the page change made above never
                // reaches it. This call highlights the same tab by hand: 0 when used templates
                // exist, otherwise 1.
                if(usedTemps!=null && !usedTemps.isEmpty()) {
                    magicIndicator.onPageSelected(0);
                } else {
                    magicIndicator.onPageSelected(1);
                }
                // From here on, page scrolls and selections in the pager move the indicator as
                // well.
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }

            @Override
            public void onItem(String code, String error) {

            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private TextView loadingText;
    private LinearLayout rootLayout;
    private LinearLayout loadingLayout;
    private LinearLayout resultLayout;

    private void bindViews(View view){
        rootLayout = view.findViewById(R.id.m_root_ll);
        loadingLayout = view.findViewById(R.id.loading_ll);
        loadingText = view.findViewById(R.id.loading_tv);
        resultLayout = view.findViewById(R.id.result_ll);
        viewPager = view.findViewById(R.id.viewpager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        okView = view.findViewById(R.id.ok_tv);
        cancelView = view.findViewById(R.id.cancel_tv);
        // Both buttons go through handleButtonClick, which tells them apart by view id, and both
        // are tracked after it runs.
        okView.setOnClickListener(v -> onOkClicked(v));
        cancelView.setOnClickListener(v -> onCancelClicked(v));
    }

    private void onCancelClicked(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onOkClicked(View v) {
        handleButtonClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Ids other than ok_tv and cancel_tv return without doing anything.
     */
    private void handleButtonClick(View v) {
        int viewId = v.getId();
        if (viewId != R.id.cancel_tv) {
            if (viewId != R.id.ok_tv) {
                return;
            }
            if(selectedTemplate != null){
                // The choice is recorded as used before returning, which lets the recently-used
                // list include it on a later visit.
                Utils.saveUsedTemp(selectedTemplate.getId(), selectedTemplate.getCover(), selectedTemplate.getFileName());
                Intent intent = new Intent();
                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover", selectedTemplate.getCover());
                intent.putExtra("OutlineId", outlineId);
                // Returns the main idea, template id, template cover and outline id to the caller
                // as RESULT_OK.
                setResult(RESULT_OK,intent);
                finish();
            } else{
                showToast("请选择模板");
            }
        } else {
            finish();
        }
    }
}
