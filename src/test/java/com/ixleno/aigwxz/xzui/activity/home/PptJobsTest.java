/*
 * Runs the PPT screens end to end under Robolectric against StandInServer, which is started fresh
 * for each test and given one logged-in user whose ids are copied into UserSession. The flows
 * chain: streamOutline types a topic and streams an outline, chooseTemplateAndGenerate picks a
 * template and plays the preview page's side of generation, and later tests export, download,
 * favourite or delete the result. Because the server answers on its own threads, every wait goes
 * through runUntil, which advances the main looper until a condition holds. Where the app talks to
 * JavaScript, the tests call the registered bridge objects by reflection and read the URLs the app
 * loads into the WebView.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.ui.adapter.rv.PptWorksAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.TemplateAdapter;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.xzui.adapter.rv.PptOutlineAdapter;
import com.ixleno.aigwxz.xzui.fragment.PPTWebViewFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInBackend;
import server.StandInServer;

/** The PPT jobs against the stand-in server: outline, template, preview, export and works. */
@RunWith(RobolectricTestRunner.class)
public class PptJobsTest {
    /**
     * Used as the typed topic and the MainIdea extra; the outline, work name and saved file names
     * are checked against it.
     */
    private static final String TOPIC = "乡村振兴";
    /**
     * Kept so tests can read what the server recorded for this user, such as works and favourites.
     */
    private StandInBackend.User user;

    @Before
    public void startServerAndLogIn() throws Exception {
        // The tests never hard-code the address; they read it back through
        // StandInServer.baseUrl().
        StandInServer.start(0);
        user = new StandInBackend.User();
        user.userid = "7001";
        user.sid = "sid7001";
        // The user is stored both by id and by session id so requests carrying either resolve to
        // the same record.
        StandInServer.backend().usersById.put(user.userid, user);
        StandInServer.backend().sessions.put(user.sid, user);
        // Setting the session before initSdks lets the app's requests carry this user's ids from
        // the first call.
        UserSession.userId = user.userid;
        UserSession.sessionId = user.sid;
        // what the splash screen does once the user has agreed
        GwxzApplication.getInstance().initSdks();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; the server answers on its own threads. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each moving the looper clock 100 ms and sleeping 20 ms of real time,
        // so a wait gives up after about 6 s of real time and 30 s of looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that never held fails with "timed out"
        // rather than passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs force a full layout pass; without it RecyclerViews create no
        // view holders and findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The template grid on screen under root (not an off-screen pager page) that holds rows. */
    private static RecyclerView filledList(View root) {
        // isShown and getGlobalVisibleRect together reject grids on pager pages that exist but are
        // not on screen, so only the visible grid with at least one row matches.
        if (root instanceof RecyclerView && root.isShown() && root.getGlobalVisibleRect(new Rect())
                && ((RecyclerView) root).getAdapter() instanceof TemplateAdapter
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order: the first matching grid found is returned, and null
                // only when no subtree holds one.
                RecyclerView found = filledList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Topic typed on the PPT home, then the outline screen it starts, run until the tree is listed. */
    private PPTOutlineStreamActivity streamOutline() throws Exception {
        PPTMainActivity home = Robolectric.buildActivity(PPTMainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.input_cet)).setText(TOPIC);
        home.findViewById(R.id.m_create_tv).performClick();
        // Clicking create only records the started intent in Robolectric; the outline screen is
        // built from it by hand on the next lines.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, next).setup().get();
        RecyclerView list = outline.findViewById(R.id.recycler_view);
        // More than one item is awaited because position 0 holds the topic title and chapters
        // follow it.
        runUntil(() -> list.getAdapter().getItemCount() > 1);
        return outline;
    }

    @Test
    public void aTopicStreamsAnOutlineWhoseChaptersCarryTheTopic() throws Exception {
        PPTOutlineStreamActivity outline = streamOutline();
        PptOutlineAdapter adapter = (PptOutlineAdapter) ((RecyclerView) outline.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(TOPIC, adapter.getItem(0).getTitle());
        for (int i = 1; i < adapter.getItemCount(); i++) {
            assertTrue(adapter.getItem(i).getTitle().contains(TOPIC));
            assertFalse(adapter.getItem(i).getChildren().isEmpty());
        }
        assertEquals(View.VISIBLE, outline.findViewById(R.id.result_ll).getVisibility());
    }

    @Test
    public void editingAChapterTitleIsSentToTheServer() throws Exception {
        PPTOutlineStreamActivity outline = streamOutline();
        layout(outline);
        RecyclerView list = outline.findViewById(R.id.recycler_view);
        // Position 1 is the first chapter; its title click opens the rename dialog read just
        // below.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title).performClick();
        Dialog retitle = ShadowDialog.getLatestDialog();
        ((EditText) retitle.findViewById(R.id.input_cet)).setText("改过的章节");
        retitle.findViewById(R.id.submit_tv).performClick();
        outline.findViewById(R.id.tv_next).performClick();

        // Takes the first stored outline, which relies on this test having streamed exactly one.
        String outlineId = StandInServer.backend().outlines.keySet().iterator().next();
        // The new markdown reaches the server asynchronously after tv_next, so its presence is
        // waited for before it is read.
        runUntil(() -> StandInServer.backend().outlines.get(outlineId).has("markDownStr"));
        String markdown = StandInServer.backend().outlines.get(outlineId).get("markDownStr").getAsString();
        assertTrue(markdown, markdown.contains("## 改过的章节"));
        // The template screen is started only after the server answers, hence the wait before
        // taking the intent.
        runUntil(() -> shadowOf(outline).peekNextStartedActivity() != null);
        Intent templates = shadowOf(outline).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals(outlineId, templates.getStringExtra("OutlineId"));
    }

    /** Picks the first template of the grid on screen and returns its template id. */
    private static String pickFirstTemplate(Activity screen) throws Exception {
        runUntil(() -> {
            layout(screen);
            // Layout is redone on every round because the grid's rows arrive later and need a
            // layout pass to get view holders.
            return filledList(screen.getWindow().getDecorView()) != null;
        });
        return pickFirst(filledList(screen.getWindow().getDecorView()));
    }

    private static String pickFirst(RecyclerView grid) {
        // Requires a laid-out grid; position 0 must have a view holder or this throws.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The id is read from the adapter's data, not the view, so callers can compare it with
        // what the server stored.
        return ((TemplateAdapter) grid.getAdapter()).getItem(0).getId();
    }

    private static PPTWebViewFragment webFragment(FragmentActivity preview) {
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            // Returns the first PPTWebViewFragment found, or null while the activity has not
            // attached one yet.
            if (f instanceof PPTWebViewFragment) return (PPTWebViewFragment) f;
        }
        return null;
    }

    /**
     * Plays the preview page: it asks the app for its JSON, gets the encrypted task command through
     * sendUserInfo, sends it to the server and reports the end of the flow.
     */
    private static void pageGenerates(PPTPreviewActivity preview) throws Exception {
        runUntil(() -> webFragment(preview) != null && webFragment(preview).getWebView() != null);
        WebView web = webFragment(preview).getWebView();
        // Robolectric keeps the objects added with addJavascriptInterface, so the test can call
        // the app's "trans_obj" methods as the page's script would.
        Object bridge = shadowOf(web).getJavascriptInterface("trans_obj");
        bridge.getClass().getMethod("loadJosn", String.class).invoke(bridge, "2");
        // The app answers loadJosn by loading a "javascript:sendUserInfo(...)" URL; the test waits
        // until that is the latest URL loaded.
        runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:sendUserInfo("));
        String call = shadowOf(web).getLastLoadedUrl();
        // Strips the prefix and the closing parenthesis and parses what is left as a JSON string,
        // so javascript:sendUserInfo("abc") yields abc with its escapes undone.
        String command = new com.google.gson.Gson().fromJson(call.substring("javascript:sendUserInfo(".length(), call.length() - 1), String.class);
        // The command is posted as plain text to the server's generation endpoint, the way the
        // page itself would send it.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(StandInServer.baseUrl() + "/aippt/api/c=1053&v=4.0&a=andmbdq&t=1")
                .post(RequestBody.create(command, MediaType.parse("text/plain"))).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        // endFlow with 200 reports a finished flow; idling afterwards lets the activity's
        // main-thread reaction run before callers assert.
        bridge.getClass().getMethod("endFlow", int.class, String.class).invoke(bridge, 200, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PPTPreviewActivity chooseTemplateAndGenerate(String outlineId) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra("OutlineId", outlineId).putExtra("MainIdea", TOPIC);
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, start).setup().get();
        pickFirstTemplate(templates);
        templates.findViewById(R.id.submit_tv).performClick();
        Intent previewIntent = shadowOf(templates).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        // TemplateActivity closes itself once it has started the preview.
        assertTrue(templates.isFinishing());
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, previewIntent).setup().get();
        pageGenerates(preview);
        return preview;
    }

    private static String storedOutline() {
        // Relies on exactly one outline having been stored, which each caller ensures by streaming
        // once before calling.
        return StandInServer.backend().outlines.keySet().iterator().next();
    }

    @Test
    public void choosingATemplateAndGeneratingShowsThePreviewAndTheWorkInPptWorks() throws Exception {
        streamOutline();
        PPTPreviewActivity preview = chooseTemplateAndGenerate(storedOutline());
        // The fragment's state reads 1 once the generation flow has ended through endFlow.
        assertEquals(1, webFragment(preview).getState());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.bottom_ll).getVisibility());
        // a generated work has no download link: its bar offers export, not the template's 下载
        assertTrue(preview.findViewById(R.id.export_tv).isShown());
        assertFalse(preview.findViewById(R.id.download_tv).isShown());

        PPTWorksActivity works = Robolectric.buildActivity(PPTWorksActivity.class).setup().get();
        RecyclerView list = works.findViewById(R.id.recycler_view);
        // The works list loads from the server asynchronously; one entry is expected after a
        // single generation.
        runUntil(() -> ((PptWorksAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals(TOPIC, ((PptWorksAdapter) list.getAdapter()).getItem(0).getPptName());
    }

    @Test
    public void replacingTheTemplateChangesTheWorksTemplate() throws Exception {
        streamOutline();
        PPTPreviewActivity preview = chooseTemplateAndGenerate(storedOutline());
        // user.works grows by one per generation, so index 0 is the first work and index 1 the one
        // made after replacing.
        String first = user.works.get(0).get("templateId").getAsString();

        preview.findViewById(R.id.switch_tv).performClick();
        // The preview starts the replace screen for a result; this same intent is handed back in
        // receiveResult so the request code matches.
        Intent replaceIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        ReplaceTemplateActivity replace = Robolectric.buildActivity(ReplaceTemplateActivity.class, replaceIntent).setup().get();
        // a template was used, so "recently used" shows first: the user turns to "all" and takes another one
        runUntil(() -> ((androidx.viewpager.widget.ViewPager) replace.findViewById(R.id.viewpager)).getAdapter() != null);
        ((androidx.viewpager.widget.ViewPager) replace.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        runUntil(() -> {
            layout(replace);
            RecyclerView grid = filledList(replace.getWindow().getDecorView());
            // At least two rows are needed because the second one is taken.
            return grid != null && grid.getAdapter().getItemCount() > 1;
        });
        RecyclerView grid = filledList(replace.getWindow().getDecorView());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        replace.findViewById(R.id.ok_tv).performClick();
        assertTrue(replace.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());

        // Passes the replace screen's own result intent back to the preview, as the system would
        // when it finishes.
        shadowOf(preview).receiveResult(replaceIntent, Activity.RESULT_OK, shadowOf(replace).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a new template starts another generation, so the page's part is played again
        // and a second work is recorded.
        pageGenerates(preview);
        String second = user.works.get(1).get("templateId").getAsString();
        // The grid reference stays readable after the replace screen finishes, so its second
        // item's id can be compared with what the server stored.
        assertEquals(((TemplateAdapter) grid.getAdapter()).getItem(1).getId(), second);
        assertFalse(first.equals(second));
    }

    @Test
    public void exportSavesAFile() throws Exception {
        streamOutline();
        chooseTemplateAndGenerate(storedOutline());
        JsonObject work = user.works.get(0);
        // The work's fileUrl points at the server, so the bytes fetched here are what the saved
        // file must match.
        byte[] pptx = new OkHttpClient().newCall(new Request.Builder().url(work.get("fileUrl").getAsString()).build())
                .execute().body().bytes();

        CommonSetting.instance().setVipStatus("1");
        // "all files access" switched on for the app
        ShadowEnvironment.addExternalDir("sdcard");
        // An external directory and this permission let the app write under
        // CommonConfig.getWorksPath().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PPTPreviewActivity.class)
                .putExtra("MainIdea", TOPIC).putExtra("PPTUrl", "https://ppt.example/preview/2")
                .putExtra("OutlineId", work.get("outlineId").getAsString())
                .putExtra("RecordId", work.get("id").getAsString()).putExtra("mTaskId", work.get("taskId").getAsString());
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, open).setup().get();
        runUntil(() -> webFragment(preview) != null && webFragment(preview).getWebView() != null);
        WebView web = webFragment(preview).getWebView();

        preview.findViewById(R.id.export_tv).performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.m_ppt_ll).performClick();
        // Picking the PPT entry makes the app ask the page to start its download by loading this
        // script URL.
        assertEquals("javascript:startDownload()", shadowOf(web).getLastLoadedUrl());
        // the page answers with a blob download, then hands the blob's data to the "Android" bridge
        String mime = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        // The download listener is the one the app set on the WebView; it is fired with the real
        // byte count of the file.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:https://ppt.example/1", "", "", mime, pptx.length);
        Object android = shadowOf(web).getJavascriptInterface("Android");
        // The data URL takes the form data:<mime>;base64,<payload>; NO_WRAP keeps line breaks out
        // of the payload.
        android.getClass().getMethod("getBase64FromBlobData", String.class)
                .invoke(android, "data:" + mime + ";base64," + Base64.encodeToString(pptx, Base64.NO_WRAP));

        // The .pptx file is named after the topic.
        File saved = new File(com.ixleno.aigwxz.utils.CommonConfig.getWorksPath(), TOPIC + ".pptx");
        // The write finishes off the test's thread, so the file's length is polled until it equals
        // the fetched size before its bytes are compared.
        runUntil(() -> saved.length() == pptx.length);
        assertArrayEquals(pptx, Files.readAllBytes(saved.toPath()));

        // 导出PDF: the page hands over its file, the server converts it, 保存到手机 saves the converted file
        preview.findViewById(R.id.export_tv).performClick();
        Dialog pdfExport = ShadowDialog.getLatestDialog();
        pdfExport.findViewById(R.id.m_pdf_ll).performClick();
        Object page = shadowOf(web).getJavascriptInterface("trans_obj");
        // Calling startDownload with the work's file URL plays the page handing its file over for
        // PDF conversion.
        page.getClass().getMethod("startDownload", String.class).invoke(page, work.get("fileUrl").getAsString());
        // m_btn_ll becomes visible once the converted file is ready to save.
        runUntil(() -> pdfExport.findViewById(R.id.m_btn_ll).getVisibility() == View.VISIBLE);
        pdfExport.findViewById(R.id.m_save_phone).performClick();
        File pdf = new File(com.ixleno.aigwxz.utils.CommonConfig.getWorksPath(), TOPIC + ".pdf");
        // the file is written before the page hears of it: wait for both
        runUntil(() -> pdf.length() > 0 && webFragment(preview).getState() == 4);
        // The server's converted output begins with "converted from", which shows the saved file
        // came from the conversion and not the original pptx.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8).startsWith("converted from"));
        // and 导出 opens its choices again
        preview.findViewById(R.id.export_tv).performClick();
        // Checks that the export dialog can be opened again after a finished PDF flow.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.m_pdf_ll));
    }

    @Test
    public void aTemplatesDownloadSavesTheServersFile() throws Exception {
        CommonSetting.instance().setVipStatus("1");
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PPTMainActivity home = Robolectric.buildActivity(PPTMainActivity.class).setup().get();
        RecyclerView templates = home.findViewById(R.id.template_rv);
        runUntil(() -> {
            layout(home);
            return templates.getAdapter().getItemCount() > 0 && templates.findViewHolderForAdapterPosition(0) != null;
        });
        // Clicking a template on the PPT home opens its preview directly, without an outline or a
        // generation.
        pickFirst(templates);
        Intent previewIntent = shadowOf(home).getNextStartedActivity();
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, previewIntent).setup().get();
        try {
            preview.findViewById(R.id.download_tv).performClick();
            // the chooser: 保存到手机 or 分享到微信; sharing saves the file, then hands it to WeChat
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Dialog progress = ShadowDialog.getLatestDialog();
            // The saved file takes the MainIdea extra as its whole name, with no extension added.
            File saved = new File(com.ixleno.aigwxz.utils.CommonConfig.getWorksPath(), previewIntent.getStringExtra("MainIdea"));
            runUntil(() -> {
                try {
                    return !progress.isShowing()
                            && new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("PPT template");
                } catch (java.io.IOException notYet) {
                    return false;
                }
            });
            // Sharing ends by starting an activity aimed at the package checked here.
            assertEquals("com.tencent.mm", shadowOf(preview).getNextStartedActivity().getPackage());
        } finally {
            // Restored in finally so the setting is reset even when an assertion above fails.
            CommonSetting.instance().setVipStatus("-1");
        }
    }

    @Test
    public void aTemplateCanBeFavouritedAndAWorkDeleted() throws Exception {
        PPTMainActivity home = Robolectric.buildActivity(PPTMainActivity.class).setup().get();
        RecyclerView templates = home.findViewById(R.id.template_rv);
        runUntil(() -> {
            layout(home);
            return templates.getAdapter().getItemCount() > 0 && templates.findViewHolderForAdapterPosition(0) != null;
        });
        String templateId = pickFirst(templates);
        Intent previewIntent = shadowOf(home).getNextStartedActivity();
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, previewIntent).setup().get();
        // once the page has loaded, a stock template's bar offers 收藏 and 下载
        runUntil(() -> webFragment(preview) != null && webFragment(preview).getWebView() != null);
        Object page = shadowOf(webFragment(preview).getWebView()).getJavascriptInterface("trans_obj");
        // loadSuccess with 200 plays the page reporting that it has loaded; the bar is checked
        // only after this.
        page.getClass().getMethod("loadSuccess", int.class, String.class).invoke(page, 200, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.findViewById(R.id.download_tv).isShown());
        assertFalse(preview.findViewById(R.id.export_tv).isShown());
        preview.findViewById(R.id.collect_tv).performClick();
        // The favourite reaches the server asynchronously, so the user's favourites are polled for
        // the picked id.
        runUntil(() -> user.favourites.contains(templateId));

        streamOutline();
        chooseTemplateAndGenerate(storedOutline());
        PPTWorksActivity works = Robolectric.buildActivity(PPTWorksActivity.class).setup().get();
        RecyclerView list = works.findViewById(R.id.recycler_view);
        runUntil(() -> {
            layout(works);
            return ((PptWorksAdapter) list.getAdapter()).getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null;
        });
        // more_iv opens the work's menu dialog, whose delete entry is taken on the next line.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        // Deleting marks the work with delFlag 1 on the server rather than removing it from
        // user.works, which is why index 0 can still be read.
        runUntil(() -> user.works.get(0).get("delFlag").getAsInt() == 1);
        // The list drops the item only after the server has answered, so the empty list is awaited
        // separately.
        runUntil(() -> ((PptWorksAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void eachPptScreenOpensWithTheExtrasItsCallerSends() {
        Intent outline = new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                .putExtra("MainIdea", TOPIC).putExtra("Language", "zh_hans").putExtra("Sheet", "lengthy");
        // Each screen is built with only the extras its caller sends; none of them must finish
        // itself on start.
        Activity[] screens = {
                Robolectric.buildActivity(PPTMainActivity.class).setup().get(),
                Robolectric.buildActivity(PPTOutlineStreamActivity.class, outline).setup().get(),
                Robolectric.buildActivity(TemplateActivity.class, new Intent().putExtra("OutlineId", "1").putExtra("MainIdea", TOPIC)).setup().get(),
                Robolectric.buildActivity(ReplaceTemplateActivity.class, new Intent().putExtra("OutlineId", "1").putExtra("MainIdea", TOPIC)).setup().get(),
                Robolectric.buildActivity(PPTPreviewActivity.class, new Intent().putExtra("PPTUrl", "https://ppt.example/preview/0")
                        .putExtra("MainIdea", TOPIC).putExtra("TemplateId", "1").putExtra("Status", "1")).setup().get(),
                Robolectric.buildActivity(PPTWorksActivity.class).setup().get(),
        };
        // Paired with screens by position: marks[i] is a view that screens[i] must contain, so
        // adding a screen needs a mark at the same index.
        int[] marks = {R.id.template_rv, R.id.tv_next, R.id.view_pager, R.id.magic_indicator, R.id.fl_container, R.id.smartRefreshLayout};
        for (int i = 0; i < screens.length; i++) {
            assertFalse(screens[i].isFinishing());
            // The screen's class name is the failure message, so a missing view names the screen
            // that lacks it.
            assertNotNull(screens[i].getClass().getSimpleName(), screens[i].findViewById(marks[i]));
        }
    }
}
