/*
 * Robolectric tests that drive each AI writing screen from its form, through the intent it starts,
 * to the result it shows, against StandInServer, which is started once before the class and
 * stopped after it. Each test starts signed in as account writer-1, registered in the backend's
 * user and session maps and copied into UserSession. Each test ends with the user id cleared and
 * the VIP status reset. The helpers poll rather than wait on callbacks: runUntil advances the main
 * looper's clock in steps while the network threads run in real time, and nextStarted and
 * streamedText build on it. Static state such as UserSession, CommonSetting, Utils.lastClickTime
 * and the backend maps outlives a single test, so each test sets the parts it depends on.
 */
package com.ixleno.aigwxz.xzui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.CreaterInfo;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.network.requests.bean.HistoryFileInfoBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.StreamInfo;
import com.ixleno.aigwxz.network.requests.bean.ToolsBean;
import com.ixleno.aigwxz.ui.adapter.rv.ChatAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ExampleListAdapter;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.StreamEditText;
import com.ixleno.aigwxz.xzui.activity.ResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.creater.ChatActivity;
import com.ixleno.aigwxz.xzui.activity.creater.CreaterActivity;
import com.ixleno.aigwxz.xzui.activity.home.AICreateActivity;
import com.ixleno.aigwxz.xzui.activity.home.ArticleImitationActivity;
import com.ixleno.aigwxz.xzui.activity.home.DocCopyWritingActivity;
import com.ixleno.aigwxz.xzui.activity.home.OfficialDocumentGoldenSentencesActivity;
import com.ixleno.aigwxz.xzui.activity.home.OriginalActivity;
import com.ixleno.aigwxz.xzui.activity.home.TextWordActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentRewriteActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentWritingActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.ReWritingResultActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.StepWriteActivity;
import com.ixleno.aigwxz.xzui.activity.home.document.WritingResultActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.xzui.activity.mine.LoginActivity;
import com.ixleno.aigwxz.xzui.fragment.DocumentSentenceStyleImitationFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInBackend;
import server.StandInServer;

/** The AI writing jobs, each from the screen that starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WritingJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test of the class, so accounts and counters put into its backend
        // by earlier tests may still be there.
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test, so the backend's maps are never cleared between tests.
        StandInServer.stop();
    }

    /** After consent (the app's clients set up), a signed-in account that has free uses left on the server. */
    @Before
    public void signedIn() {
        // Runs before every test, ahead of any screen opening, so the clients the screens use
        // already exist when a form sends its first request.
        GwxzApplication.getInstance().initSdks();
        StandInBackend.User account = new StandInBackend.User();
        account.userid = "writer-1";
        account.sid = "writer-session";
        // The account goes into both maps: usersById is what quotaRepliesOpenTheChargeScreen looks
        // up by UserSession.userId to zero the coins, and sessions is keyed by the sid the app
        // sends.
        StandInServer.backend().usersById.put(account.userid, account);
        StandInServer.backend().sessions.put(account.sid, account);
        // The app reads these static fields when it builds requests, so they must match the ids
        // registered in the backend just above.
        UserSession.userId = account.userid;
        UserSession.sessionId = account.sid;
        // Stored through SPUtils before any screen opens, so every screen finds the flag already
        // set when it is created.
        SPUtils.put("first_request_clipboard", true);
    }

    @After
    public void signedOut() {
        // An empty user id is the signed-out state that signedOutUserIsSentToLogin relies on, and
        // clearing it keeps one test's session from leaking into the next.
        UserSession.userId = "";
        // stepWizardWalksTypeSummaryOutlineAndContent sets the status to "1", and CommonSetting is
        // a shared instance; without this reset, later tests would run as a VIP.
        CommonSetting.instance().setVipStatus("-1");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds, the network working meanwhile. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // The loop is bounded at 400 rounds, and each round moves the looper clock 100 ms and
        // sleeps 5 ms of real time. A condition that never holds therefore fails after 40 s of
        // looper time and at least 2 s of wall time, instead of hanging. The real sleep gives the
        // background network threads time to run, because idleFor only advances the paused looper.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a timeout ends as an assertion
        // failure rather than a silent pass.
        assertTrue(done.getAsBoolean());
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then removes
        // it, so a later call on the same activity waits for the next start.
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist and
        // findViewById works as soon as this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the streaming result screen with the intent a form sent, and waits for the whole text. */
    private static String streamedText(Intent intent) throws InterruptedException {
        // Checks that the form chose the streaming screen before opening it; a form that started
        // another screen fails here with both class names.
        assertEquals(FlowResultShowActivity.class.getName(), intent.getComponent().getClassName());
        FlowResultShowActivity result = open(FlowResultShowActivity.class, intent);
        StreamEditText text = result.findViewById(R.id.m_result_tv);
        View copy = result.findViewById(R.id.m_copy);
        // A non-empty text alone can hold mid-stream, so the wait also needs typing to have
        // stopped and the copy button to be clickable; only then is the returned text the finished
        // one.
        runUntil(() -> text.length() > 0 && !text.isTyping() && copy.isClickable());
        return text.getText().toString();
    }

    /** Long-presses the result and picks the context menu's item of that title. */
    private static void pickFromResultMenu(View result, String title) {
        // performLongClick returns true only when a listener handled the press, so a result view
        // without the menu fails here.
        assertTrue(result.performLongClick());
        // Running the queued work on the main looper lets the menu dialog show before its list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is taken to be the latest AlertDialog, so any other dialog shown after the long
        // press would be read in its place.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Each row's string is compared with the title and every match is clicked; if no row
            // matches, nothing happens here, and the caller's following runUntil fails instead.
            if (title.equals(String.valueOf(items.getItemAtPosition(i)))) {
                items.performItemClick(null, i, i);
            }
        }
    }

    private static ParamsInfos params(Intent intent) {
        // The forms put the ParamsInfos they built under "key_index"; the tests read promptId,
        // changeType and conditionsMap from it.
        return intent.getParcelableExtra("key_index");
    }

    @Test
    public void creatorFormStreamsADocumentOnItsTopic() throws Exception {
        CreaterInfo topic = new CreaterInfo();
        // One required field keyed "topic": type 2, marked with a star and limited to 200
        // characters, which is the single input the form renders and checks.
        topic.type = 2;
        topic.key = "topic";
        topic.title = "主题";
        topic.isShowStar = true;
        topic.limit = 200;
        ArrayList<CreaterInfo> creaters = new ArrayList<>();
        creaters.add(topic);
        CreaterActivity form = open(CreaterActivity.class, new Intent(app(), CreaterActivity.class)
                .putExtra("title", "工作总结").putExtra("promptId", "153").putExtra("creaters", creaters));

        ((EditText) form.findViewById(R.id.m_input_et)).setText("乡村振兴调研");
        // Clicking create sends the form with the typed topic; the start it causes is picked up by
        // nextStarted below.
        form.findViewById(R.id.m_create_tv).performClick();

        Intent sent = nextStarted(form);
        // The message is the started component, so a wrong screen shows up in the failure
        // alongside the key that was expected.
        assertEquals(String.valueOf(sent.getComponent()), "1038", sent.getStringExtra("key"));
        // The promptId given to the form as an extra must come through unchanged in the parameters
        // it sends.
        assertEquals("153", params(sent).promptId);
        // The streamed reply must contain the typed topic, which shows the input reached the
        // server inside the request.
        assertTrue(streamedText(sent).contains("乡村振兴调研"));
    }

    @Test
    public void copyAndTheResultMenuActOnTheResult() throws Exception {
        ParamsInfos info = new ParamsInfos();
        // The parameters are built by hand as a form would send them: empty content, promptId
        // 20008, and the topic in conditionsMap, so the result screen opens without going through
        // a form.
        info.content = "";
        info.promptId = "20008";
        info.conditions = new ArrayList<>();
        info.conditionsMap = new HashMap<>();
        info.conditionsMap.put("topic", "安全生产月");
        Intent intent = new Intent(app(), FlowResultShowActivity.class).putExtra("key", "1038").putExtra("key_index", info);
        FlowResultShowActivity result = open(FlowResultShowActivity.class, intent);
        StreamEditText text = result.findViewById(R.id.m_result_tv);
        View copy = result.findViewById(R.id.m_copy);
        // The same three-part wait as streamedText, written out because the test keeps using the
        // text view and the copy button afterwards.
        runUntil(() -> text.length() > 0 && !text.isTyping() && copy.isClickable());

        // After the click, idle lets any posted work finish before the clipboard is read.
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the whole shown text.
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The translation item reuses the same text view, so the following wait watches that view
        // for new content.
        pickFromResultMenu(text, "英语翻译");
        // Waiting for both the marker text and the end of typing confirms the second stream
        // replaced the first and finished.
        runUntil(() -> text.getText().toString().contains("英文") && !text.isTyping());
    }

    @Test
    public void documentWritingStreamsThePromptThroughTheModelScreen() throws Exception {
        DocumentWritingActivity form = open(DocumentWritingActivity.class, new Intent(app(), DocumentWritingActivity.class));
        ((EditText) form.findViewById(R.id.et_input)).setText("写一篇关于数字政务的讲话稿");
        form.findViewById(R.id.tv_start_create).performClick();

        Intent sent = nextStarted(form);
        // This form uses the second streaming screen, and it uses key "1012" rather than the
        // "1038" the creator form sends.
        assertEquals(FlowResultShowActivityV2.class.getName(), sent.getComponent().getClassName());
        assertEquals("1012", sent.getStringExtra("key"));
        FlowResultShowActivityV2 result = open(FlowResultShowActivityV2.class, sent);
        TextView text = result.findViewById(R.id.m_result_tv);
        View copy = result.findViewById(R.id.m_copy);
        // The V2 screen shows its result in a plain TextView with no typing state, so the wait
        // uses content and the copy button only.
        runUntil(() -> text.getText().toString().contains("数字政务") && copy.isClickable());

        // The expand item streams a new text into the same view; the following wait checks that
        // the view's text starts with 关于“自由”.
        pickFromResultMenu(text, "文章扩写");
        runUntil(() -> text.getText().toString().startsWith("关于“自由”"));
    }

    @Test
    public void theModelDialogListsTheServersModelPlates() throws Exception {
        DocumentWritingActivity form = open(DocumentWritingActivity.class, new Intent(app(), DocumentWritingActivity.class));
        TextView model = form.findViewById(R.id.m_model_tv);
        // The label only changes once the server's model list arrives, so waiting for 通用写作 also
        // waits for that reply.
        runUntil(() -> "通用写作".equals(model.getText().toString()));
        // The inline list and the dialog below must both show the server's two model entries.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.rvModList)).getAdapter().getItemCount());

        form.findViewById(R.id.m_model_ll).performClick();
        // The dialog is read straight after the click without running the looper, so it must be
        // shown synchronously by the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.m_model_rv)).getAdapter().getItemCount());
    }

    @Test
    public void theSampleDialogsTabsAreThePhraseCategoriesWithTheirPhrases() throws Exception {
        // The controller is kept so that the same screen can be recreated at the end of the test.
        ActivityController<OfficialDocumentGoldenSentencesActivity> controller = Robolectric.buildActivity(
                OfficialDocumentGoldenSentencesActivity.class, new Intent(app(), OfficialDocumentGoldenSentencesActivity.class)).setup();
        OfficialDocumentGoldenSentencesActivity screen = controller.get();
        Fragment form = null;
        // The last matching fragment wins; if none matches, form stays null and the test fails
        // with a NullPointerException at requireView.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DocumentSentenceStyleImitationFragment) form = f;
        }
        // the 段落总结 tab
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idle lets the pager's page change settle before the page's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View samples = form.requireView().findViewById(R.id.example_dialog);
        FragmentManager children = form.getChildFragmentManager();
        // the categories arrive from the server; then the 参考样例 button opens their tabs
        runUntil(() -> {
            // The button is clicked only while no child fragment exists, so each round retries
            // until the categories have loaded. Once the sheet opens, the clicking stops and a
            // second sheet is never opened.
            if (children.getFragments().isEmpty()) samples.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return !children.getFragments().isEmpty();
        });
        // The sheet is the first child fragment of the page fragment, found through its child
        // fragment manager.
        View sheet = children.getFragments().get(0).requireView();
        List<String> tabs = new ArrayList<>();
        // Texts are collected in view order, so the assertion checks both the names of the three
        // tabs and their order.
        collectTexts(sheet.findViewById(R.id.m_slide_tab), tabs);
        assertEquals(Arrays.asList("开头", "过渡", "结尾"), tabs);

        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        RecyclerView[] list = {null};
        // The tabs' phrase lists fill after their own server replies, so this waits for any list
        // in the sheet to have at least one row.
        runUntil(() -> (list[0] = filledList(sheet)) != null);
        // The first phrase must start with 类别1的, which ties the list shown to the first category.
        assertTrue(((ExampleListAdapter) list[0].getAdapter()).getItem(0).getContent().startsWith("类别1的"));

        // a recreated screen, say after a rotation, keeps no empty sheet open
        controller.recreate();
        // Idle lets the recreated activity restore its fragments before their child managers are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Every restored imitation fragment must have no child fragments, meaning the sheet is
            // not brought back empty.
            if (f instanceof DocumentSentenceStyleImitationFragment) assertTrue(f.getChildFragmentManager().getFragments().isEmpty());
        }
    }

    /**
     * Walks the tree depth-first in child order; any TextView subclass, such as a Button or
     * EditText, also adds its text.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), into);
    }

    /**
     * Returns the first RecyclerView, depth-first, that has an adapter with at least one item, or
     * null. The loop condition also stops at views that are not groups.
     */
    private static RecyclerView filledList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = filledList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void rewriteReturnsTheRewrittenText() throws Exception {
        // The title extra is the one the screen is opened with;
        // writingScreensOpenWithTheirCallersExtras opens the same screen with 公文润色 instead.
        DocumentRewriteActivity form = open(DocumentRewriteActivity.class,
                new Intent(app(), DocumentRewriteActivity.class).putExtra("title", "公文改写"));
        String input = "各单位要高度重视安全生产工作，切实落实安全生产责任制，全面排查整治各类风险隐患，确保人民群众生命财产安全和社会大局稳定。";
        ((EditText) form.findViewById(R.id.et_input)).setText(input);
        form.findViewById(R.id.tv_rewrite).performClick();

        // The remote switch on (its default) sends the rewrite to the streaming screen as "1019".
        Intent sent = nextStarted(form);
        assertEquals("1019", sent.getStringExtra("key"));
        // The rewrite sends promptId 215 with changeType "2".
        assertEquals("215", params(sent).promptId);
        assertEquals("2", params(sent).changeType);
        // The streamed rewrite must keep the input's subject, 安全生产.
        assertTrue(streamedText(sent).contains("安全生产"));
    }

    @Test
    public void imitationSendsThePickedDocument() throws Exception {
        // The history list is seeded with one earlier file, so the test can check below that
        // picking a document adds to the list instead of replacing it.
        HistoryFileInfoBean earlier = new HistoryFileInfoBean();
        earlier.setName("旧稿.txt");
        earlier.setContent("旧稿");
        Utils.setHistoryFileList(new ArrayList<>(Arrays.asList(earlier)));
        // The sample is written as UTF-8 under external storage so that the picker's file scan
        // finds it; mkdirs creates the folder if it is not there yet.
        File doc = new File(Environment.getExternalStorageDirectory(), "范文样例.txt");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), "春风化雨，润物无声。".getBytes(StandardCharsets.UTF_8));
        ArticleImitationActivity form = open(ArticleImitationActivity.class, new Intent(app(), ArticleImitationActivity.class));

        // The picker is opened on its own, not started from the form, and the picked text still
        // reaches the form's sample field, as the wait below checks.
        TextWordActivity picker = open(TextWordActivity.class, new Intent(app(), TextWordActivity.class));
        ListView files = picker.findViewById(R.id.m_txt_lv);
        // The file list is filled in the background, so this waits for at least one row before
        // filtering.
        runUntil(() -> files.getAdapter().getCount() > 0);
        ((EditText) picker.findViewById(R.id.m_input_et)).setText("范文样例");
        // After the name filter, row 0 is the written sample.
        files.performItemClick(files.getChildAt(0), 0, 0);
        picker.findViewById(R.id.m_next_tv).performClick();
        EditText sample = form.findViewById(R.id.m_input_2);
        runUntil(() -> sample.getText().toString().contains("春风化雨"));
        // The earlier entry is still in the history after the pick.
        assertTrue(Utils.getHistoryFileList().stream().anyMatch(file -> "旧稿.txt".equals(file.getName())));
        // the picked document is kept in the history list: tapping it there fills the sample again
        sample.setText("");
        // The history button opens a dialog whose first row is clicked and then confirmed.
        form.findViewById(R.id.tv_his).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        rows.getChildAt(0).performClick();
        history.findViewById(R.id.m_sure_tv).performClick();
        // No wait is needed here: the sample is filled again as soon as the history choice is
        // confirmed.
        assertTrue(sample.getText().toString().contains("春风化雨"));

        ((EditText) form.findViewById(R.id.m_input_1)).setText("教师节致辞");
        form.findViewById(R.id.m_create_tv).performClick();
        Intent sent = nextStarted(form);
        // The imitation sends promptId 11183 and puts the sample text under copyObj in
        // conditionsMap.
        assertEquals("11183", params(sent).promptId);
        assertTrue(params(sent).conditionsMap.get("copyObj").contains("春风化雨"));
        assertTrue(streamedText(sent).contains("教师节致辞"));

        // a Word file that can't be read leaves the sample empty
        Files.write(new File(doc.getParentFile(), "坏稿.docx").toPath(), "不是文档".getBytes(StandardCharsets.UTF_8));
        // A second picker starts its own file scan, which now also finds the unreadable .docx file
        // written above.
        TextWordActivity again = open(TextWordActivity.class, new Intent(app(), TextWordActivity.class));
        ListView listed = again.findViewById(R.id.m_txt_lv);
        ((EditText) again.findViewById(R.id.m_input_et)).setText("坏稿");
        // Waiting for exactly one row makes sure the filter has applied before row 0 is clicked.
        runUntil(() -> listed.getAdapter().getCount() == 1);
        listed.performItemClick(listed.getChildAt(0), 0, 0);
        again.findViewById(R.id.m_next_tv).performClick();
        // The unreadable file leaves the sample empty, clearing the text the history choice put
        // in.
        runUntil(() -> sample.getText().toString().isEmpty());
    }

    @Test
    public void eachGoldenSentenceFormSendsItsInputs() throws Exception {
        OfficialDocumentGoldenSentencesActivity screen = open(OfficialDocumentGoldenSentencesActivity.class,
                new Intent(app(), OfficialDocumentGoldenSentencesActivity.class));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The pages are picked by the simple name prefix DocumentSentence, and the assertion
            // requires exactly three.
            if (f.getClass().getSimpleName().startsWith("DocumentSentence")) {
                pages.add(f);
            }
        }
        assertEquals(3, pages.size());

        // 样例仿写: topic, sample, group count
        View page = pages.get(0).requireView();
        ((EditText) page.findViewById(R.id.m_topic_et)).setText("作风建设");
        ((EditText) page.findViewById(R.id.input_example_ll)).setText("功成不必在我，功成必定有我。");
        ((RadioButton) page.findViewById(R.id.btnOne)).setChecked(true);
        page.findViewById(R.id.m_create_tv).performClick();
        // The pages are fragments, so their starts are recorded on the host activity and read from
        // there.
        Intent sent = nextStarted(screen);
        // 样例仿写 sends promptId 20007 and its topic under "topic".
        assertEquals("20007", params(sent).promptId);
        assertEquals("作风建设", params(sent).conditionsMap.get("topic"));

        // 主题生成: topic, group count
        pager.setCurrentItem(1);
        // The page views are taken from the fragments found earlier; setCurrentItem only makes the
        // page current.
        page = pages.get(1).requireView();
        ((EditText) page.findViewById(R.id.m_topic_et)).setText("乡村振兴");
        ((RadioButton) page.findViewById(R.id.btnOne)).setChecked(true);
        page.findViewById(R.id.m_create_tv).performClick();
        sent = nextStarted(screen);
        // 主题生成 sends promptId 20008, and its stream is read to the end to check that it contains
        // the topic.
        assertEquals("20008", params(sent).promptId);
        assertTrue(streamedText(sent).contains("乡村振兴"));

        // 段落总结: requirement, paragraphs, sample
        pager.setCurrentItem(2);
        page = pages.get(2).requireView();
        ((EditText) page.findViewById(R.id.m_3_1_et)).setText("提炼金句");
        ((EditText) page.findViewById(R.id.m_3_2_et)).setText("坚持人民至上，把群众冷暖放在心上。");
        ((EditText) page.findViewById(R.id.m_3_3_et)).setText("民之所忧，我必念之。");
        page.findViewById(R.id.m_create_tv).performClick();
        sent = nextStarted(screen);
        // Only the middle field, the paragraphs, goes out as "passages"; the other two fields are
        // filled so the form can be sent.
        assertEquals("坚持人民至上，把群众冷暖放在心上。", params(sent).conditionsMap.get("passages"));
    }

    @Test
    public void stepWizardWalksTypeSummaryOutlineAndContent() throws Exception {
        // writing the paragraphs is for VIPs only
        CommonSetting.instance().setVipStatus("1");
        DocumentInfoBean bean = new DocumentInfoBean();
        bean.title = "工作总结";
        // The bean's title is passed to the wizard as the "bean" extra.
        StepWriteActivity wizard = open(StepWriteActivity.class, new Intent(app(), StepWriteActivity.class).putExtra("bean", bean));
        ViewPager2 pager = wizard.findViewById(R.id.viewpager);

        View type = page(wizard, 0);
        ((EditText) type.findViewById(R.id.et_title)).setText("年度党建工作总结");
        type.findViewById(R.id.tv_keyword).performClick();
        // The keyword dialog is read straight after the click, so it must be shown synchronously
        // by the click.
        Dialog keyword = ShadowDialog.getLatestDialog();
        ((EditText) keyword.findViewById(R.id.et_keyword)).setText("基层党建");
        keyword.findViewById(R.id.tv_confirm).performClick();
        type.findViewById(R.id.tv_step_1_to_summary).performClick();
        // The pager moves to page 1 asynchronously after the click, so the test waits for it
        // before reading the summary page.
        runUntil(() -> pager.getCurrentItem() == 1);
        TextView summary = page(wizard, 1).findViewById(R.id.et_result);
        // The summary is generated from the entered title, so it must contain 年度党建工作总结.
        runUntil(() -> summary.getText().toString().contains("年度党建工作总结"));

        page(wizard, 1).findViewById(R.id.tv_step_2_to_outline).performClick();
        runUntil(() -> pager.getCurrentItem() == 2);
        // Page 2 holds the outline; its create button moves the wizard to page 3, where the
        // paragraphs are written.
        page(wizard, 2).findViewById(R.id.tv_step_3_create).performClick();
        runUntil(() -> pager.getCurrentItem() == 3);
        TextView content = page(wizard, 3).findViewById(R.id.et_result);
        // The written content must also contain the title, showing it was carried through every
        // step.
        runUntil(() -> content.getText().toString().contains("年度党建工作总结"));
    }

    /** The wizard page at this position (ViewPager2 tags its fragments "f" + position). */
    private static View page(StepWriteActivity wizard, int position) throws InterruptedException {
        // The lookup must find the fragment and its created view, because requireView throws if
        // the view is not there yet.
        runUntil(() -> {
            Fragment f = wizard.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null;
        });
        return wizard.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    @Test
    public void chatAnswersAMessage() throws Exception {
        // The chat is opened with an empty ToolsBean as its "TEXT" extra.
        ToolsBean tool = new ToolsBean();
        ChatActivity chat = open(ChatActivity.class, new Intent(app(), ChatActivity.class)
                .putExtra("TITLE", "AI对话").putExtra("TEXT", tool));
        // The send button ignores a click within 2 s of the last guarded click (its double-click
        // guard, which earlier tests' clicks leave set).
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        // Also moves the looper clock 3 s forward, past the 2 s window described above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) chat.findViewById(R.id.m_input_et)).setText("如何写好述职报告");
        chat.findViewById(R.id.m_send_iv).performClick();

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        // A finished reply needs at least two items, the question and the answer, with typing
        // stopped. The last item's content is null-checked before the search for the topic.
        runUntil(() -> {
            List<StreamInfo> items = adapter.getData();
            if (items.size() < 2 || adapter.isTyping()) {
                return false;
            }
            String answer = items.get(items.size() - 1).getContent();
            return answer != null && answer.contains("述职报告");
        });

        // a long press on the answer opens its menu; 复制 copies the answer
        list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1).performLongClick();
        // The long-press menu is a PopupWindow, not a dialog, so it is taken from the
        // application's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.copy_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the content of the last item, which is the answer.
        assertEquals(adapter.getItem(adapter.getItemCount() - 1).getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a follow-up question goes out with the first answer as context (the stand-in quotes each turn it hears)
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        ((EditText) chat.findViewById(R.id.m_input_et)).setText("再谈谈考核部分");
        chat.findViewById(R.id.m_send_iv).performClick();
        // String.valueOf turns a null content into "null", so the wait keeps polling instead of
        // throwing.
        runUntil(() -> !adapter.isTyping() && String.valueOf(adapter.getItem(adapter.getItemCount() - 1).getContent()).contains("考核部分"));
        // The second answer quotes the first exchange, which shows the earlier turn was sent along
        // with the new question.
        assertTrue(adapter.getItem(adapter.getItemCount() - 1).getContent().contains("围绕“关于“如何写好述职报告”"));
    }

    @Test
    public void signedOutUserIsSentToLogin() throws Exception {
        // Overrides the signed-in state set by signedIn for this test only.
        UserSession.userId = "";
        DocumentWritingActivity form = open(DocumentWritingActivity.class, new Intent(app(), DocumentWritingActivity.class));
        ((EditText) form.findViewById(R.id.et_input)).setText("写一篇调研报告");
        form.findViewById(R.id.tv_start_create).performClick();
        // Idle lets the sign-in tip dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // The positive button of the tip leads to the login screen.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(form).getComponent().getClassName());
    }

    @Test
    public void quotaRepliesOpenTheChargeScreen() throws Exception {
        // the free-use gate: the server has no free uses left for this account
        StandInServer.backend().usersById.get(UserSession.userId).coins = 0;
        DocumentWritingActivity form = open(DocumentWritingActivity.class, new Intent(app(), DocumentWritingActivity.class));
        ((EditText) form.findViewById(R.id.et_input)).setText("写一篇调研报告");
        form.findViewById(R.id.tv_start_create).performClick();
        // With zero coins, the form goes to the charge screen instead of a result screen.
        assertEquals(ChargeActivity.class.getName(), nextStarted(form).getComponent().getClassName());

        // the stream's quota reply
        ParamsInfos info = new ParamsInfos();
        info.content = "";
        info.promptId = "153";
        info.conditions = new ArrayList<>();
        info.conditionsMap = new HashMap<>();
        // QUOTA_MARKER as the topic makes the stream return its quota reply, which is the second
        // path to the charge screen.
        info.conditionsMap.put("topic", StandInBackend.QUOTA_MARKER);
        FlowResultShowActivity result = open(FlowResultShowActivity.class,
                new Intent(app(), FlowResultShowActivity.class).putExtra("key", "1038").putExtra("key_index", info));
        // The result screen itself starts the charge screen when that reply arrives.
        assertEquals(ChargeActivity.class.getName(), nextStarted(result).getComponent().getClassName());
    }

    /** Each writing screen starts with the extras its caller sends and shows its layout. */
    @Test
    public void writingScreensOpenWithTheirCallersExtras() throws Exception {
        // The extras are the least each screen is opened with by its callers: one input field,
        // plain parameters and a titled bean.
        ArrayList<CreaterInfo> creaters = new ArrayList<>();
        CreaterInfo input = new CreaterInfo();
        input.type = 2;
        input.title = "主题";
        creaters.add(input);
        ParamsInfos info = new ParamsInfos();
        info.content = "会议纪要";
        info.promptId = "153";
        info.conditions = new ArrayList<>();
        DocumentInfoBean bean = new DocumentInfoBean();
        bean.title = "工作总结";
        Intent[] starts = {
                new Intent(app(), CreaterActivity.class).putExtra("title", "工作总结").putExtra("promptId", "153").putExtra("creaters", creaters),
                new Intent(app(), ChatActivity.class).putExtra("TITLE", "AI对话").putExtra("TEXT", new ToolsBean()),
                new Intent(app(), AICreateActivity.class),
                new Intent(app(), OriginalActivity.class),
                new Intent(app(), ArticleImitationActivity.class),
                new Intent(app(), DocCopyWritingActivity.class),
                new Intent(app(), OfficialDocumentGoldenSentencesActivity.class),
                new Intent(app(), TextWordActivity.class),
                new Intent(app(), DocumentWritingActivity.class).putExtra("input", "会议纪要"),
                new Intent(app(), DocumentRewriteActivity.class).putExtra("title", "公文润色"),
                new Intent(app(), ReWritingResultActivity.class).putExtra("inputStr", "原文").putExtra("resultStr", "改写").putExtra("changeType", "2").putExtra("intensity", 2),
                new Intent(app(), WritingResultActivity.class).putExtra("inputStr", "会议纪要").putExtra("resultStr", "正文"),
                new Intent(app(), ResultShowActivity.class).putExtra("result", "正文"),
                new Intent(app(), StepWriteActivity.class).putExtra("bean", bean),
                new Intent(app(), FlowResultShowActivity.class).putExtra("key", "1038").putExtra("key_index", info),
                new Intent(app(), FlowResultShowActivityV2.class).putExtra("key", "1012").putExtra("key_index", info),
        };
        for (Intent start : starts) {
            String name = start.getComponent().getClassName();
            // The screen class is loaded from each intent's component name, so the array alone
            // decides which screens are checked.
            Activity screen = open(Class.forName(name).asSubclass(Activity.class), start);
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The screen's name is the failure message, and any child inside android.R.id.content
            // counts as a shown layout.
            assertTrue(name, content.getChildCount() > 0);
        }
    }
}
