/*
 * Robolectric tests that start the app's real screens against StandInServer and the app's
 * database, click through them, and check the intents and views that follow. logIn signs a user in
 * before each test. Screens started through start are measured at 1080×1920 and destroyed in
 * closeScreens. Tests wait for server or database replies with idleUntil, which runs the main
 * looper between short sleeps. nextStarted reads launched intents back one at a time, while
 * shownTab and shownChild find the visible fragment in the home content area and in a tab's
 * right-hand pane.
 */
package com.ixleno.aigwxz.xzui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.aigwxz.GwxzApplication;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.FavoriteRecords;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.activity.AggregateSearchActivity;
import com.ixleno.aigwxz.xzui.activity.FavoriteRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.HistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;
import com.ixleno.aigwxz.xzui.activity.ShowHistoryRecordsActivity;
import com.ixleno.aigwxz.xzui.activity.StatementActivity;
import com.ixleno.aigwxz.xzui.activity.YearEndTopicActivity;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentPreviewActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.OffDocuSampleActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.OffDocuTempActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.TopicWordListActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.WordDetailListActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.activity.personal.HistoryActivity;
import com.ixleno.aigwxz.xzui.fragment.HomeFragmentV2;
import com.ixleno.aigwxz.xzui.fragment.MaterialResourceFragment;
import com.ixleno.aigwxz.xzui.fragment.MineNewFragment;
import com.ixleno.aigwxz.xzui.fragment.SortFragment;
import com.ixleno.aigwxz.xzui.fragment.TemplateFragment;
import com.ixleno.aigwxz.xzui.fragment.ToolsFragment;
import com.ixleno.aigwxz.xzui.fragment.WorkPlaceFragment;
import com.ixleno.aigwxz.xzui.fragment.WritingFragmentV2;
import com.ixleno.aigwxz.xzui.fragment.YearEndSortFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The documents, search, history and year-end screens, and the home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class DocsScreensTest {

    /**
     * Started once before the first test and stopped after the last, so every test in the class
     * shares it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** As after the consent at the start: the app's SDKs and HTTP client set up, a user signed in. */
    @Before
    public void logIn() {
        // Runs before each test. The nickname set here is what the mine tab check expects in
        // m_name_tv.
        GwxzApplication.getInstance().initSdks();
        UserSession.userId = "u1";
        UserSession.getInstance().nickname = "测试用户";
    }

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's
     * screens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens close at the end, so the pages they registered on the event bus leave it; the user signs out. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Each screen is taken through pause, stop and destroy in the order it was started.
            controller.pause().stop().destroy();
        }
        UserSession.userId = "";
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible. The controller is kept
        // so closeScreens can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        layout(controller.get());
        return controller.get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void layout(Activity activity) {
        // Pending main-thread work runs first. The decor view is then measured and laid out at
        // exactly 1080×1920, so RecyclerViews bind rows that findViewHolderForAdapterPosition can
        // find.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds, as replies from the server arrive. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of about 20 ms, roughly five seconds, before the final assertion
        // fails. The sleep gives background threads time to post their results to the main looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void clickRow(Activity activity, RecyclerView list, int position) {
        // Lays the screen out first so the row has a view holder. A position that is not laid out
        // makes the click throw NullPointerException.
        layout(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so successive calls give successive launches.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Fragment shownTab(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Home tabs are shown and hidden inside fl_home_content, so the visible tab is the
            // added, unhidden fragment there. Returns null when none matches.
            if (f.getId() == R.id.fl_home_content && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static Fragment shownChild(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // As shownTab, but within a tab's own child fragments in fl_right_content.
            if (f.getId() == R.id.fl_right_content && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void sampleListOpensADocumentsDetailText() throws Exception {
        // As the home tab's first sample card sends it.
        TopicWordListActivity list = start(TopicWordListActivity.class,
                intent(TopicWordListActivity.class).putExtra("typeId", "10").putExtra("title", "党政机关公文"));
        RecyclerView rows = list.findViewById(R.id.rv);
        // Rows come from the server, so the test waits for a non-empty adapter.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);

        clickRow(list, rows, 0);
        Intent detail = nextStarted(list);
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets its text as HTML. Rendering and trimming it gives what tv_content
        // should show.
        String body = android.text.Html.fromHtml(detail.getStringExtra("html")).toString().trim();
        assertTrue(body.length() > 0);

        WordDetailActivity page = start(WordDetailActivity.class, detail);
        assertEquals(body, ((TextView) page.findViewById(R.id.tv_content)).getText().toString().trim());
        // the signed-in user is no member: the text is hidden and the membership bar shows in its place
        assertFalse(page.findViewById(R.id.tv_content).isShown());
        assertTrue(page.findViewById(R.id.ll_ad).isShown());
    }

    @Test
    public void searchFindsAnItemByAWordOfItsTitleAndOpensIt() {
        AggregateSearchActivity search = start(AggregateSearchActivity.class, intent(AggregateSearchActivity.class));
        ((EditText) search.findViewById(R.id.search_et)).setText("新闻");
        // There is no wait here: one layout pass after typing "新闻" is enough for the single match,
        // titled "新闻稿".
        layout(search);

        RecyclerView results = search.findViewById(R.id.rv_write_other);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());

        clickRow(search, results, 0);
        Intent opened = nextStarted(search);
        assertEquals(CreaterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("新闻稿", opened.getStringExtra("title"));
        // The item also carries its serializable creaters extra.
        assertNotNull(opened.getSerializableExtra("creaters"));
    }

    @Test
    public void aSavedResultAppearsInHistoryAndOpensWithItsText() throws Exception {
        HistoryRecords saved = new HistoryRecords();
        saved.record = "<p>年度工作总结正文</p>";
        // get() blocks until the insert finishes, so the row exists before the screen queries it.
        AppDatabase.getHistoryDao().insertHistoryRecord(saved).get();

        HistoryRecordsActivity history = start(HistoryRecordsActivity.class, intent(HistoryRecordsActivity.class));
        RecyclerView rows = history.findViewById(R.id.advanced_original_records_list);
        // The list shows its empty view until the records load on their own thread.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_content) != null
                || layoutAndFalse(history));
        // The record was stored wrapped in <p>, and the row shows it as plain text.
        TextView content = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_content);
        assertEquals("年度工作总结正文", content.getText().toString().trim());

        clickRow(history, rows, 0);
        Intent opened = nextStarted(history);
        assertEquals(ShowHistoryRecordsActivity.class.getName(), opened.getComponent().getClassName());
        ShowHistoryRecordsActivity show = start(ShowHistoryRecordsActivity.class, opened);
        TextView text = show.findViewById(R.id.show_history_records_text);
        // The text on the opened screen also arrives asynchronously, hence the wait.
        idleUntil(() -> text.getText().toString().contains("年度工作总结正文"));
    }

    private static boolean layoutAndFalse(Activity activity) {
        // Placed on the right of ||, it runs only while the condition is still false. It lays the
        // screen out again so new rows get holders, and it keeps the loop going.
        layout(activity);
        return false;
    }

    @Test
    public void aFavouriteAppearsInTheFavouritesList() throws Exception {
        FavoriteRecords favourite = new FavoriteRecords();
        favourite.record = "收藏的回答";
        AppDatabase.getHistoryDao().insertFavoriteRecord(favourite).get();

        FavoriteRecordsActivity page = start(FavoriteRecordsActivity.class, intent(FavoriteRecordsActivity.class));
        RecyclerView rows = page.findViewById(R.id.favorite_records_list);
        // Waits for exactly one favourite, then lays out again so row 0 has a holder.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1 || layoutAndFalse(page));
        layout(page);
        TextView content = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history_content);
        assertEquals("收藏的回答", content.getText().toString());
    }

    @Test
    public void aYearEndTopicOpensTheWritingTabsChild() throws Exception {
        // The live home's entry to the topics: its VIP badge; a non-VIP (nobody has paid) is offered the charge screen.
        HomeActivity start = start(HomeActivity.class, intent(HomeActivity.class));
        // iv_vip sits in the home tab's view. With no paid user, the click opens ChargeActivity.
        shownTab(start).getView().findViewById(R.id.iv_vip).performClick();
        assertEquals(ChargeActivity.class.getName(), nextStarted(start).getComponent().getClassName());

        YearEndTopicActivity yearEnd = start(YearEndTopicActivity.class, intent(YearEndTopicActivity.class));
        // "More" under the first topic tab (the workplace topics).
        Fragment workplaceTopics = null;
        for (Fragment f : yearEnd.getSupportFragmentManager().getFragments()) {
            // YearEndSortFragment pages are told apart by their index argument, and 0 is the first
            // topic tab. If none matches, workplaceTopics stays null and the click below throws.
            if (f instanceof YearEndSortFragment && f.getArguments().getInt("index") == 0) {
                workplaceTopics = f;
            }
        }
        workplaceTopics.getView().findViewById(R.id.m_more_tv).performClick();
        // The more button sends a HomeActivity intent. Starting it must show the writing tab,
        // whose WorkPlaceFragment child appears only later.
        Intent home = nextStarted(yearEnd);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = start(HomeActivity.class, home);
        Fragment writing = shownTab(homeActivity);
        assertTrue(writing instanceof WritingFragmentV2);
        idleUntil(() -> shownChild(writing) instanceof WorkPlaceFragment);
    }

    @Test
    public void homeShowsEachTabAndTheExtrasPickThePages() throws Exception {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        assertTrue(shownTab(home) instanceof HomeFragmentV2);
        // tabs and pages are parallel arrays: clicking tabs[i] must show an instance of pages[i].
        int[] tabs = {R.id.tab_writing, R.id.tab_tools, R.id.tab_materials, R.id.tab_mine};
        Class<?>[] pages = {WritingFragmentV2.class, ToolsFragment.class, TemplateFragment.class, MineNewFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = shownTab(home);
            assertTrue(pages[i].isInstance(shown));
            assertNotNull(shown.getView());
        }
        // The mine tab: the signed-in user's name, and the offer to become a member (nobody has paid).
        View mine = shownTab(home).getView();
        // The nickname set in logIn.
        assertEquals("测试用户", ((TextView) mine.findViewById(R.id.m_name_tv)).getText().toString());
        assertEquals("成为会员", ((TextView) mine.findViewById(R.id.tv_charge)).getText().toString());

        // The materials sub-tab, as the home tab's more buttons send it.
        HomeActivity materials = start(HomeActivity.class,
                intent(HomeActivity.class).putExtra("index", 3).putExtra("materialTabNum", 2));
        // Extra index 3 selects the materials tab, TemplateFragment, and materialTabNum 2 selects
        // its third ViewPager page.
        Fragment template = shownTab(materials);
        assertTrue(template instanceof TemplateFragment);
        assertEquals(2, ((ViewPager) template.getView().findViewById(R.id.viewpager)).getCurrentItem());

        // The writing child, as "to_create" carries it.
        HomeActivity writing = start(HomeActivity.class,
                intent(HomeActivity.class).putExtra("index", 1).putExtra("showView", 3));
        // Extra index 1 selects the writing tab, and showView 3 selects a SortFragment child whose
        // index argument is 3.
        idleUntil(() -> shownChild(shownTab(writing)) instanceof SortFragment);
        assertEquals(3, shownChild(shownTab(writing)).getArguments().getInt("index"));
    }

    @Test
    public void aHomeTileAndAToolsCardStartTheirScreens() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        // fw_card_1 sends the same typeId and title that sampleListOpensADocumentsDetailText
        // starts TopicWordListActivity with.
        shownTab(home).getView().findViewById(R.id.fw_card_1).performClick();
        Intent topic = nextStarted(home);
        assertEquals(TopicWordListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("10", topic.getStringExtra("typeId"));
        assertEquals("党政机关公文", topic.getStringExtra("title"));

        home.findViewById(R.id.tab_tools).performClick();
        layout(home);
        RecyclerView pdfTools = shownTab(home).getView().findViewById(R.id.rvPdf);
        // Laid out again once rvPdf is found, before its first row's holder is read.
        layout(home);
        pdfTools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvToolsName).performClick();
        Intent tool = nextStarted(home);
        assertNotNull(tool.getComponent());
        // Only a target component and a "key" extra are checked, not which tool screen opens.
        assertTrue(tool.hasExtra("key"));
    }

    /** Hears the consent events that the start screen waits for. */
    public static class ConsentListener {
        /**
         * Filled on the main thread, keeping only event types that end in "_xieyi".
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
        public void onRefresh(RefreshEvent event) {
            // other screens' refreshes (user info, VIP state) may still arrive from earlier tests
            if (event.type.endsWith("_xieyi")) {
                heard.add(event.type);
            }
        }
    }

    @Test
    public void theStatementPostsAgreeingAndRefusing() {
        ConsentListener listener = new ConsentListener();
        // Registered only for this test and unregistered in finally, so it hears nothing from
        // later tests.
        RxBus.get().register(listener);
        try {
            StatementActivity agree = start(StatementActivity.class, intent(StatementActivity.class));
            agree.findViewById(R.id.m_sure_tv).performClick();
            StatementActivity refuse = start(StatementActivity.class, intent(StatementActivity.class));
            refuse.findViewById(R.id.m_cancle_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The agree screen posts agree_xieyi and the refuse screen posts refuse_xieyi, in
            // click order, and both screens finish.
            assertEquals(java.util.Arrays.asList("agree_xieyi", "refuse_xieyi"), listener.heard);
            assertTrue(agree.isFinishing() && refuse.isFinishing());
        } finally {
            RxBus.get().unregister(listener);
        }
    }

    @Test
    public void theMaterialsResourcesPageListsTheServersPacksAndOpensOne() throws Exception {
        HomeActivity materials = start(HomeActivity.class,
                intent(HomeActivity.class).putExtra("index", 3).putExtra("materialTabNum", 2));
        View page = null;
        // The resources page is a child of the materials tab's fragment. If it is missing, page
        // stays null and the next line throws.
        for (Fragment f : shownTab(materials).getChildFragmentManager().getFragments()) {
            if (f instanceof MaterialResourceFragment) page = f.getView();
        }
        TextView firstTitle = page.findViewById(R.id.tv_title_1);
        // The titles come from the server, so the test waits for the first one.
        idleUntil(() -> "公文写作素材".equals(firstTitle.getText().toString()));
        assertEquals("公文格式规范", ((TextView) page.findViewById(R.id.tv_title_4)).getText().toString());

        clickRow(materials, page.findViewById(R.id.recyclerView_3), 0);
        Intent preview = nextStarted(materials);
        assertEquals(DocumentPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("通知", preview.getStringExtra("title"));
        // Row 0 of the third list opens a preview titled "通知" with two page entries.
        assertEquals(2, preview.getStringArrayListExtra("list").size());
    }

    @Test
    public void searchFindsTheServersDocumentsByATrendingTerm() throws Exception {
        AggregateSearchActivity search = start(AggregateSearchActivity.class, intent(AggregateSearchActivity.class));
        EditText box = search.findViewById(R.id.search_et);
        RecyclerView docs = search.findViewById(R.id.rv_doc);
        // the document list arrives from the server while the user types
        idleUntil(() -> {
            box.setText("会议纪要");
            return docs.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_write_work_place).getVisibility());
        clickRow(search, docs, 0);
        Intent preview = nextStarted(search);
        assertEquals(DocumentPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("会议纪要", preview.getStringExtra("title"));

        // the next keyword is matched against all the documents, not the last hits
        box.setText("工作总结");
        // One idle is enough here, since the document list is already loaded.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(search, docs, 0);
        assertEquals("工作总结", nextStarted(search).getStringExtra("title"));
    }

    @Test
    public void aSampleDocumentShowsItsPageAndExportsTheServersWordFile() throws Exception {
        // VIP status "1" is set for the export and reset to "-1" in finally, so later tests see a
        // non-member.
        CommonSetting.instance().setVipStatus("1");
        // An external storage dir and the all-files permission are in place before the screen
        // starts.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ArrayList<String> pages = new ArrayList<>();
        pages.add("https://files.example/template/han_1.png");
        WordDetailListActivity sample = start(WordDetailListActivity.class, intent(WordDetailListActivity.class).putExtra("title", "函")
                .putStringArrayListExtra("list", pages).putExtra("url", "https://files.example/template/han.docx"));
        try {
            // the page picture is fetched from the server and shown
            RecyclerView list = sample.findViewById(R.id.ry);
            idleUntil(() -> {
                layout(sample);
                RecyclerView.ViewHolder page = list.findViewHolderForAdapterPosition(0);
                return page != null && ((ImageView) page.itemView.findViewById(R.id.iv)).getDrawable() != null;
            });
            sample.findViewById(R.id.lin_export_doc).performClick();
            // The export is expected in the works folder, named after the title extra: "函" gives
            // "函.docx".
            File saved = new File(CommonConfig.getWorksPath(), "函.docx");
            idleUntil(() -> {
                // Opening fails while the file is missing or half-written, and that counts as not
                // yet. The first paragraph must contain "han".
                try (XWPFDocument doc = new XWPFDocument(new FileInputStream(saved))) {
                    return doc.getParagraphs().get(0).getText().contains("han");
                } catch (Exception notYet) {
                    return false;
                }
            });
            // the saved-path tip comes once the file is written, and names it
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("成功下载"));
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("函.docx"));
        } finally {
            CommonSetting.instance().setVipStatus("-1");
        }
    }

    @Test
    public void eachScreenStartsWithItsCallersExtrasAndShowsItsLayout() {
        // The samples page lists the topic types its caller cached from the materials tab's asset.
        SPUtils.put("off_docu_sample", FileUtil.readJson(RuntimeEnvironment.getApplication(), "gfwg.json"));
        // The template cache is the asset text wrapped as {"status":"1","data":...}, while the
        // sample cache holds the raw asset text.
        SPUtils.put("off_docu_template", "{\"status\":\"1\",\"data\":"
                + FileUtil.readJson(RuntimeEnvironment.getApplication(), "wgmb.json") + "}");
        ArrayList<String> pages = new ArrayList<>();
        pages.add("https://files.example/template/tongzhi_1.png");
        // Each row holds the screen class, its intent with the caller's extras, and a view id its
        // layout must contain.
        Object[][] screens = {
                {OffDocuSampleActivity.class, intent(OffDocuSampleActivity.class).putExtra("title", "公文范文"), R.id.rv},
                {OffDocuTempActivity.class, intent(OffDocuTempActivity.class).putExtra("title", "公文模版"), R.id.viewpager},
                {WordDetailListActivity.class, intent(WordDetailListActivity.class).putExtra("title", "通知")
                        .putStringArrayListExtra("list", pages).putExtra("url", "https://files.example/template/tongzhi.docx"), R.id.ry},
                {DocumentPreviewActivity.class, intent(DocumentPreviewActivity.class).putExtra("title", "材料包")
                        .putStringArrayListExtra("list", pages), R.id.rv},
                {HistoryActivity.class, intent(HistoryActivity.class).putExtra("key", "clipboard"), R.id.m_history_lv},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) screen[0], (Intent) screen[1]);
            // The class name is the failure message, so a failure names the screen whose view is
            // missing.
            assertNotNull(screen[0].toString(), activity.findViewById((Integer) screen[2]));
        }
    }
}
