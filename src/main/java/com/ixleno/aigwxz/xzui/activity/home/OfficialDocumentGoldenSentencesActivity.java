/*
 * Hosts a three-tab screen where each tab is a writing fragment in a ViewPager, with a
 * MagicIndicator tab strip kept in step with the pager. initView builds a list of id/title beans,
 * then turns it into parallel title and fragment lists that feed the pager adapter and the
 * indicator adapter separately. While alive the activity is registered with RxBus and reacts to
 * "refresh" events that point at a file to read as text; on destroy it unregisters and resets
 * shared AppConstants2 selection fields. A guarded submit path checks the topic and sample text,
 * login status and a usage check before opening FlowResultShowActivity with the request
 * parameters.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.HistoryFileInfoBean;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.WordUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.MyCommonNavigator;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.BaseTitleNavigatorAdapter;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.ui.adapter.WritingIndicatorTitleAdapter;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.aigwxz.xzui.fragment.DocumentSentenceParagraphSummaryFragment;
import com.ixleno.aigwxz.xzui.fragment.DocumentSentenceStyleImitationFragment;
import com.ixleno.aigwxz.xzui.fragment.DocumentSentenceThemeGenerationFragment;
import com.ixleno.baseutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 公文金句
 */
public class OfficialDocumentGoldenSentencesActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private View m_back_iv;
    private TextView m_title_tv;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Pages in tab order; index i here must match index i of titles, since the pager and the
     * indicator are given these lists separately.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Built lazily on the first showStyleTipDialog call and then reused, so its views and click
     * listener are set up only once.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> styleTipDialog;

    /**
     * topic and imitationText are both required by the create branch of handleClick; an empty one
     * stops the request with a toast.
     */
    String topic;//主题
    String imitationText;//仿写
    String parameter3Text;
    String parameter4Text;
    String parameter5Text;
    /**
     * Source of tab ids and titles, filled by initTextBeans before the loop in initView reads it.
     */
    List<TextBean> textBeans = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    PagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_document_golden_sentences;
    }

    @Override
    protected void initView() {
        View contentView = this.getWindow().getDecorView();
        bindViews(contentView);
        // rootLayout is passed as the title bar so ImmersionBar pads it below the status bar;
        // adjust-resize keeps input fields above the soft keyboard.
        ImmersionBar.with(OfficialDocumentGoldenSentencesActivity.this).titleBar(rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        m_title_tv.setText("公文金句");
        initTextBeans();

        // Registered here and unregistered in onDestroy, so onRefresh only receives events while
        // this activity exists.
        RxBus.get().register(this);

        for (TextBean textBean : textBeans) {
            titles.add(textBean.title);
            // The fragment is chosen by the bean id, not by its position; an id outside 0 to 2
            // would still add a title but no page, putting titles and pages out of step.
            switch (textBean.id) {
                case 0:
                    fragments.add(DocumentSentenceParagraphSummaryFragment.newInstance(0));
                    break;
                case 1:
                    fragments.add(DocumentSentenceThemeGenerationFragment.newInstance("", ""));
                    break;
                case 2:
                    fragments.add(DocumentSentenceStyleImitationFragment.newInstance(2));
                    break;

            }
        }
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3 here), so no page is torn down when swiping and each
        // fragment keeps its input.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        MyCommonNavigator titleCommonNavigator = new MyCommonNavigator(this);
        BaseTitleNavigatorAdapter commonNavigatorAdapter = new WritingIndicatorTitleAdapter();
        commonNavigatorAdapter.setViewPager(viewPager);
        commonNavigatorAdapter.addTitles(titles);
        titleCommonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(titleCommonNavigator);
        magicIndicator.l丨(0);
        // Binding links the indicator to the pager so it follows page scrolls and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The order here sets the tab order: ids 0, 1 and 2 become pages 0, 1 and 2.
     */
    private void initTextBeans() {
        textBeans.add(new TextBean(0, "样例仿写"));
        textBeans.add(new TextBean(1, "主题生成"));
        textBeans.add(new TextBean(2, "段落总结"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

        // These static fields outlive the activity, so they are reset to tab 0 and position -1 on
        // the way out, keeping the next screen from seeing stale choices.
        AppConstants2.exampleV2SelectedTab = 0;
        AppConstants2.exampleV2SelectedPosition = -1;
        AppConstants2.exampleSelectedTab = 0;
        AppConstants2.exampleSelectedPosition = -1;
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        m_back_iv = view.findViewById(R.id.m_back_iv);
        m_title_tv = view.findViewById(R.id.m_title_tv);
        magicIndicator = view.findViewById(R.id.m_slide_tab);
        viewPager = view.findViewById(R.id.viewpager);

        // Only the back button gets a listener here; clicks go through onViewClick, so each click
        // is handled first and then reported to the tracking helper.
        m_back_iv.setOnClickListener(this::onViewClick);
    }


    private void onViewClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    private void handleClick(View view) {
        int viewId = view.getId();
        // The checks run in order: topic, then sample text, then login, then the remote usage
        // check; the first failure returns without sending a request.
        if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_create_tv) {
            if (StringUtil.isEmpty(topic)) {
                ToastUtil.showToast(OfficialDocumentGoldenSentencesActivity.this, "请输入写作主题!");
                return;
            } else if (StringUtil.isEmpty(imitationText)) {
                ToastUtil.showToast(OfficialDocumentGoldenSentencesActivity.this, "请输入仿写文本!");
                return;
            } else {
                boolean isLogin = UserSession.getInstance().isLoggedIn();
                if (!isLogin) {
                    Utils.goLogin(OfficialDocumentGoldenSentencesActivity.this);
                    return;
                }
                Utils.writeRequestHelp(this, 1, new StatusCallback() {
                    @Override
                    public void onStatusChange(int statusCode) {
                        // Status 3 only shows a toast; status 5 shows a toast and opens
                        // ChargeActivity. Any other code does nothing here.
                        if (statusCode == 3) {
                            showToast(R.string.today_trial_procedure);
                        } else if (statusCode == 5) {
                            showToast(R.string.trial_procedure);
                            startActivity(new Intent(OfficialDocumentGoldenSentencesActivity.this, ChargeActivity.class));
                        }
                    }

                    @Override
                    public void onSuccess(int usedTimes) {
                        // Runs only after the usage check reports success.
                        submitImitationRequest();
                    }
                });

            }
        }
    }

    private void submitImitationRequest() {
        HashMap<String, String> conditionsMap = new HashMap();
        // Both the word count and maxOutputWords come from the sample's length, so a 120-character
        // sample sends "120" and asks for at most 120 words.
        conditionsMap.put("wordCount", imitationText.length() + "");
        conditionsMap.put("parameter1", topic);//主题
        conditionsMap.put("parameter2", imitationText);//范文
        conditionsMap.put("parameter3", parameter3Text);
        conditionsMap.put("parameter4", parameter4Text);
        conditionsMap.put("parameter5", parameter5Text);
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.maxOutputWords = imitationText.length();
        // The prompt id, the "key" extra and the "from" label are passed to FlowResultShowActivity
        // unchanged, and that screen reads them under these keys.
        paramsInfos.promptId = "11472";
        paramsInfos.conditionsMap = conditionsMap;
        Intent intent = new Intent(this, FlowResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "文章仿写");
        startActivity(intent);

    }

    private void showStyleTipDialog() {
        // The builder is created once; later calls skip the setup and just show it again.
        if (null == styleTipDialog) {
            styleTipDialog = new BottomDialog.Builder(this);
            styleTipDialog.setContentView(R.layout.dialog_style_tip)
                    .setGravity(Gravity.CENTER)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            TextView m_copywriting_tv = styleTipDialog.findViewById(R.id.m_copywriting_tv);
            TextView m_reference_tv = styleTipDialog.findViewById(R.id.m_reference_tv);

            // Html.fromHtml renders the b tags, so each label appears in bold before its
            // description.
            m_copywriting_tv.setText(Html.fromHtml("<b>全文仿写</b>：模仿文稿的风格、结构和逻辑，引用部分内容生成文章。"));

            m_reference_tv.setText(Html.fromHtml("<b>内容参考</b>：提取文稿中的观点、案例和数据，用于丰富文章内容。"));
            styleTipDialog.findViewById(R.id.sure).setOnClickListener(this::onSureClick);

        }

        styleTipDialog.show();
    }

    private void onSureClick(View view) {
        styleTipDialog.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Delivered on the main thread for events posted with the "refresh" tag.
     */
    @Subscribe(tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Acts only on "update_audio" events whose trade number is "txt" and ignores every other
        // event. equals is called on event.type itself, so the type must not be null.
        if (event.type.equals("update_audio")) {
            Mp3Info mp3Info = event.getMp3Info();
            if (event.getTradeno().equals("txt")) {

                String s = "";
                // The reader is chosen by the URL suffix: ".txt" is read as plain text, ".doc" as
                // a legacy Word file, and anything else, such as "report.docx", as a docx.
                if (mp3Info.getUrl().endsWith(".txt")) {
                    s = FileUtil.readTxt(mp3Info.getUrl());
                } else if (mp3Info.getUrl().endsWith(".doc")) {
                    s = WordUtil.readWordDoc(mp3Info.getUrl());
                } else {
                    s = WordUtil.readWordDocx(mp3Info.getUrl());
                }
                HistoryFileInfoBean historyFileInfoBean = new HistoryFileInfoBean();
                historyFileInfoBean.setName(mp3Info.getFileName());
                historyFileInfoBean.setContent(s);
            }
        }
    }


}
