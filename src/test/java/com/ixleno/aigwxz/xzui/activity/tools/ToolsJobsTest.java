/*
 * Drives the app's tool screens end to end under Robolectric. It covers picture, video, recording
 * and share-link text extraction, keyword listing, video and Word conversion, the camera shot,
 * cropping and recording. One server is started before all tests of the class and stopped after
 * them. Each test starts signed in with VIP status "0", and the VIP-only paths call becomeVip
 * first. Inputs are made during the test: PNGs drawn with Bitmap, media produced by running the
 * ffmpeg command, and a DOCX written with Apache POI. Camera and recorder are replaced by two
 * shadows, and await pumps the main looper while work on other threads finishes.
 */
package com.ixleno.aigwxz.xzui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.entity.Media;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ToolsBean;
import com.ixleno.aigwxz.network.requests.bean.CompareInfos;
import com.ixleno.aigwxz.network.requests.bean.WorksFileBean;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.SPUtils;
import com.mingyang.common.utils.SpUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.ui.adapter.PagerAdapter;
import com.ixleno.aigwxz.xzui.activity.CropActivity;
import com.ixleno.aigwxz.xzui.activity.creater.ChatActivity;
import com.ixleno.aigwxz.xzui.activity.home.AddMediaActivity;
import com.ixleno.aigwxz.xzui.activity.home.RecordToTxtActivity;
import com.ixleno.aigwxz.xzui.fragment.AudioFragment;
import com.ixleno.aigwxz.xzui.fragment.RecordFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The tools jobs against the stand-in server and Debian's ffmpeg, on small files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Class-level set-up, so every test in the class talks to the same running server rather
        // than each starting its own.
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** As after the consent at the start: the app's SDKs and HTTP client set up, a user signed in. */
    @Before
    public void logIn() {
        // Runs before every test because Robolectric builds a fresh application per test, so the
        // set-up done here would otherwise be missing.
        GwxzApplication.getInstance().initSdks();
        // Every test acts as this user; tests that need more change only the VIP status, not the
        // user.
        UserSession.userId = "1001";
        // Reset to "0" before each test because CommonSetting is reached through a shared
        // instance. A test that called becomeVip would otherwise leave VIP on for the next, and
        // nonVipIsRefusedTextExtraction relies on this reset.
        CommonSetting.instance().setVipStatus("0");
    }

    private static void becomeVip() {
        // Flips the same setting logIn clears. Tests call it before opening the screen or pressing
        // the button whose VIP check they want to pass.
        CommonSetting.instance().setVipStatus("1");
    }

    /** All-files access granted, on a device with a shared storage volume. */
    private static void grantStorage() {
        // Without an external dir the Environment shadow reports no shared volume, so paths on
        // shared storage would not resolve.
        ShadowEnvironment.addExternalDir("sdcard");
        // Granted on the application shadow, so permission checks pass at once and no request
        // dialog interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds (network and ffmpeg answer on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper's clock by 50 ms, running due posted tasks, and also
        // sleeps 50 ms of real time so other threads can progress. At most 600 rounds gives about
        // 30 s of both real and looper time before giving up.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so one that turns true during the
        // last round still passes. Otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static File png(String name) throws Exception {
        // The name chosen here becomes the file name that the extraction tests later look for in
        // the result text.
        File file = new File(CommonConfig.getTmpPath(), name);
        // A 40 by 20 picture erased to plain white is enough for the tools to accept it; its
        // content is never inspected.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Builds "ffmpeg -y -loglevel error <args> <output>". For example, ffmpeg("memo.wav", "-f",
     * "lavfi", "-i", "sine=frequency=300:duration=1") writes one second of a 300 Hz tone into
     * memo.wav in the tmp dir.
     */
    private static File ffmpeg(String name, String... args) throws Exception {
        File file = new File(CommonConfig.getTmpPath(), name);
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        // -y lets ffmpeg overwrite a file left from an earlier run without stopping to ask.
        cmd.add("-y");
        cmd.add("-loglevel");
        // Only errors are printed, and inheritIO below sends them to the test's own console.
        cmd.add("error");
        for (String a : args) cmd.add(a);
        cmd.add(file.getAbsolutePath());
        // Waits for ffmpeg to exit and requires exit code 0, so a missing or failing ffmpeg fails
        // the test here instead of later inside the tool.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return file;
    }

    /**
     * Mirrors what the media picker returns: a "select_result" list holding one Media made from
     * the file's absolute path and name.
     */
    private static Intent picked(File file) {
        ArrayList<Media> list = new ArrayList<>();
        list.add(new Media(file.getAbsolutePath(), file.getName()));
        return new Intent().putParcelableArrayListExtra("select_result", list);
    }

    /**
     * Searches only the fragments currently added to the activity's support fragment manager, so a
     * tab must already be created by setup.
     */
    private static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Fails with the fragment's class name, making a missing tab clear in the test report.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The result screen opened with the extras the tool sent, showing its text. */
    private static String resultText(Intent sent) {
        // The tool must target ExtractResultActivity with type 1. An intent lacking "type" yields
        // the default 0 and fails this check.
        assertEquals(ExtractResultActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(1, sent.getIntExtra("type", 0));
        // Builds the result screen from exactly the intent the tool sent, so what it shows depends
        // only on those extras.
        ExtractResultActivity result = Robolectric.buildActivity(ExtractResultActivity.class, sent).setup().get();
        return ((EditText) result.findViewById(R.id.m_result_et)).getText().toString();
    }

    @Test
    public void ocrTabShowsTheRecognisedTextOfThePicture() throws Exception {
        // Text recognition is VIP-only, as nonVipIsRefusedTextExtraction checks with the status
        // left at "0".
        becomeVip();
        File picture = png("note.png");
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        OCRFragment ocr = (OCRFragment) page(host, OCRFragment.class);
        // The picture is handed straight to the fragment's result callback, as if the picker had
        // answered with request code 900.
        ocr.onActivityResult(900, Activity.RESULT_OK, picked(picture));
        ocr.getBinding().btnRecognize.performClick();
        // peekNextStartedActivity does not take the intent off the queue, so
        // getNextStartedActivity below still returns it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The result is expected to mention the picture's file name, tying the text to this input.
        assertTrue(resultText(shadowOf(host).getNextStartedActivity()).contains("note.png"));
    }

    @Test
    public void nonVipIsRefusedTextExtraction() throws Exception {
        File picture = png("refused.png");
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        OCRFragment ocr = (OCRFragment) page(host, OCRFragment.class);
        ocr.onActivityResult(900, Activity.RESULT_OK, picked(picture));
        ocr.getBinding().btnRecognize.performClick();
        // A single idle runs every task due now; no await is needed because a refusal starts
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void videoTabTranscribesThePickedVideo() throws Exception {
        becomeVip();
        // One second of a 64 by 48 test pattern at 5 fps plus a 440 Hz tone. -shortest keeps the
        // file no longer than its shorter stream, and yuv420p is the pixel format written.
        File video = ffmpeg("talk.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-shortest", "-pix_fmt", "yuv420p");
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        ExtractCopyVideoFragment tab = (ExtractCopyVideoFragment) page(host, ExtractCopyVideoFragment.class);
        // The video tab takes the pick on request code 66, fed directly as with the OCR tab.
        tab.onActivityResult(66, Activity.RESULT_OK, picked(video));
        tab.requireView().findViewById(R.id.m_sure_tv).performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        // As with the picture, the text must name the picked file.
        assertTrue(resultText(shadowOf(host).getNextStartedActivity()).contains("talk.mp4"));
    }

    /** Chooses the recording on the audio tab through the add-media screen and its file picker. */
    private static void chooseRecording(ExtractCopyActivity host, ExtractCopyAudioFragment tab, File wav) {
        // The audio tab opens AddMediaActivity instead of a picker; that screen is built from the
        // intent the host started.
        tab.requireView().findViewById(R.id.m_add_ll).performClick();
        AddMediaActivity media = Robolectric.buildActivity(AddMediaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        media.findViewById(R.id.m_right_tv).performClick();
        // The intent AddMediaActivity sent for its picker is answered with the recording as the
        // picked file.
        Intent picker = shadowOf(media).getNextStartedActivity();
        shadowOf(media).receiveResult(picker, Activity.RESULT_OK, picked(wav));
        // Idling delivers the result, and the media screen must then finish, which returns the
        // choice to the tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(media.isFinishing());
    }

    /** Taps, runs the main looper a task at a time until the tab's loading shows, then leaves the screen. */
    private static void leaveOnceLoadingShows(View button, ActivityController<?> screen) {
        // The previous latest dialog is remembered so a dialog left from an earlier step is not
        // taken for this tab's loading.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        // Running one task at a time stops right after the loading dialog appears, at most 100
        // tasks, so the job is still running when the screen goes.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Pausing, stopping and destroying the activity leaves the screen while the job is in
        // flight.
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingAnExtractTabWhileItTranscribesOpensNoResult() throws Exception {
        becomeVip();
        File video = ffmpeg("left.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-shortest", "-pix_fmt", "yuv420p");
        ActivityController<ExtractCopyActivity> screen = Robolectric.buildActivity(ExtractCopyActivity.class).setup();
        ExtractCopyVideoFragment tab = (ExtractCopyVideoFragment) page(screen.get(), ExtractCopyVideoFragment.class);
        tab.onActivityResult(66, Activity.RESULT_OK, picked(video));
        leaveOnceLoadingShows(tab.requireView().findViewById(R.id.m_sure_tv), screen);
        // the text still arrives and is kept for the next pick of the same file
        await(() -> SpUtils.getString("audioLinkData", "[]").contains("left.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first delivers any callbacks still queued, so the null check covers a late result
        // as well.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // the same on the audio tab
        grantStorage();
        File wav = ffmpeg("left.wav", "-f", "lavfi", "-i", "sine=frequency=300:duration=1");
        ActivityController<ExtractCopyActivity> audioScreen = Robolectric.buildActivity(ExtractCopyActivity.class).setup();
        ExtractCopyAudioFragment audioTab = (ExtractCopyAudioFragment) page(audioScreen.get(), ExtractCopyAudioFragment.class);
        chooseRecording(audioScreen.get(), audioTab, wav);
        leaveOnceLoadingShows(audioTab.requireView().findViewById(R.id.m_sure_tv), audioScreen);
        await(() -> SpUtils.getString("audioLinkData", "[]").contains("left.wav"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(audioScreen.get()).getNextStartedActivity());

        // and on the link tab
        ActivityController<ExtractCopyActivity> linkScreen = Robolectric.buildActivity(ExtractCopyActivity.class).setup();
        ExtractCopyLinkFragment linkTab = (ExtractCopyLinkFragment) page(linkScreen.get(), ExtractCopyLinkFragment.class);
        ((EditText) linkTab.requireView().findViewById(R.id.m_link_et)).setText("https://v.share.example/s/left42");
        leaveOnceLoadingShows(linkTab.requireView().findViewById(R.id.m_extract_tv), linkScreen);
        // The link history uses SpUtils.get with default "", and String.valueOf turns whatever is
        // stored into text before the check.
        await(() -> String.valueOf(SpUtils.get("EXTRACT_LINK_DATA", "")).contains("left42"));
        shadowOf(Looper.getMainLooper()).idle();
        // As with the other two tabs, no result screen opens after leaving.
        assertNull(shadowOf(linkScreen.get()).getNextStartedActivity());
    }

    @Test
    public void audioTabTranscribesTheChosenRecording() throws Exception {
        becomeVip();
        // Storage is granted before the host is built, so the add-media screen opened later finds
        // the shared volume.
        grantStorage();
        File wav = ffmpeg("memo.wav", "-f", "lavfi", "-i", "sine=frequency=300:duration=1");
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        ExtractCopyAudioFragment tab = (ExtractCopyAudioFragment) page(host, ExtractCopyAudioFragment.class);
        chooseRecording(host, tab, wav);
        // The tab's confirm button starts the transcription of the recording chosen above.
        tab.requireView().findViewById(R.id.m_sure_tv).performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(resultText(shadowOf(host).getNextStartedActivity()).contains("memo.wav"));
    }

    @Test
    public void aLoadingDialogClosedBeforeItOpensStaysClosed() {
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        ExtractCopyAudioFragment tab = (ExtractCopyAudioFragment) page(host, ExtractCopyAudioFragment.class);
        // Show and dismiss run back to back with no looper run between them, so any work either
        // posts runs only in the idle below.
        tab.showMessageDialog("解析中...");
        tab.dismissMessageDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must end hidden, so a show still queued does not reopen it after the
        // dismiss.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linkTabTranscribesTheSharedVideo() throws Exception {
        becomeVip();
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        ExtractCopyLinkFragment tab = (ExtractCopyLinkFragment) page(host, ExtractCopyLinkFragment.class);
        ((EditText) tab.requireView().findViewById(R.id.m_link_et)).setText("https://v.share.example/s/abc123");
        tab.requireView().findViewById(R.id.m_extract_tv).performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        // For a link the result text is expected to contain "link_" instead of a picked file name.
        assertTrue(resultText(shadowOf(host).getNextStartedActivity()).contains("link_"));
    }

    @Test
    public void picturesOfAnImagePostAreSavedForVipOnly() throws Exception {
        becomeVip();
        grantStorage();
        ExtractCopyActivity host = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        ExtractCopyLinkFragment tab = (ExtractCopyLinkFragment) page(host, ExtractCopyLinkFragment.class);
        ((EditText) tab.requireView().findViewById(R.id.m_link_et)).setText("https://v.share.example/photo/p42");
        tab.requireView().findViewById(R.id.m_extract_tv).performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(2, sent.getIntExtra("type", 0));
        // Two picture URLs come back, and both are later saved into the gallery.
        assertEquals(2, sent.getStringArrayListExtra("picUrls").size());
        ExtractResultActivity result = Robolectric.buildActivity(ExtractResultActivity.class, sent).setup().get();
        // Pictures are chosen on the result screen before saving.
        result.findViewById(R.id.m_select_ll).performClick();

        // VIP is switched off after the result screen opened, so the check at save time is the one
        // being tested.
        CommonSetting.instance().setVipStatus("0");
        result.findViewById(R.id.m_extract_tv).performClick();
        // Saving without VIP opens the charge screen instead of writing anything.
        assertEquals("com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity", shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        becomeVip();
        ShadowContentResolver gallery = shadowOf(result.getContentResolver());
        // Inserts then get ids 1 and 2, so their Uris match the two output streams registered
        // next.
        gallery.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        for (int id = 1; id <= 2; id++) {
            // Both Uris write into the same buffer, so any bytes from either picture make it
            // non-empty.
            gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }
        result.findViewById(R.id.m_extract_tv).performClick();
        // String.valueOf turns a missing toast into "null" text instead of failing on null, so the
        // wait keeps polling.
        await(() -> "文件已添加到相册！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(saved.size() > 0);
    }

    @Test
    public void videoFormatWritesTheChosenContainerWithFfmpeg() throws Exception {
        becomeVip();
        grantStorage();
        File video = ffmpeg("clip.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5:duration=1", "-pix_fmt", "yuv420p");
        // Key -1 is the extra this screen is opened with here; on setup it starts its picker for a
        // result.
        VideoFormatActivity screen = Robolectric.buildActivity(VideoFormatActivity.class, new Intent().putExtra("key", -1)).setup().get();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick is returned with result code 19901026 instead of RESULT_OK.
        shadowOf(screen).receiveResult(picker, 19901026, picked(video));
        // Position 1 of the format list is the choice that must produce an .avi file.
        screen.adapter.setSelectedPosition(1);
        screen.getViewBinding().btnConvert.performClick();
        File works = new File(CommonConfig.getWorksPath());
        // Waits until exactly one non-empty .avi exists in the works dir, so a partly written file
        // does not count.
        await(() -> works.listFiles((d, n) -> n.endsWith(".avi") && new File(d, n).length() > 0).length == 1);
        // The media store entry is inserted after the file is written, so it is awaited
        // separately.
        await(() -> !shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("video/avi", shadowOf(screen.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    /** The documents app of the picker: names the picked content:// document and gives its MIME type. */
    public static class DocumentsProvider extends ContentProvider {
        /**
         * The MIME type of .docx files, which the conversion screen sees for every document this
         * provider serves.
         */
        static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

        @Override public boolean onCreate() { return true; }
        /**
         * Every Uri reports the DOCX type, whatever its name.
         */
        @Override public String getType(Uri uri) { return DOCX; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        /**
         * Writes are not needed by the picker flow; they do nothing and report no change.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void wordToPdfShowsTheConvertedFile() throws Exception {
        becomeVip();
        File docx = new File(CommonConfig.getTmpPath(), "report.docx");
        // A one-paragraph document written with Apache POI is enough input for the conversion.
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            document.createParagraph().createRun().setText("季度工作报告");
            document.write(out);
        }
        grantStorage();
        // Registers the provider under authority "docs.test", the authority of the Uri picked
        // below.
        Robolectric.setupContentProvider(DocumentsProvider.class, "docs.test");
        // Key 10 selects the Word-to-PDF conversion that the assertions below check.
        FormatConversionActivity screen = Robolectric.buildActivity(FormatConversionActivity.class, new Intent().putExtra("key", 10)).setup().get();
        screen.getBinding().fileInfoView.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The file row opens the system document chooser, not the app's media picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivity().getAction());
        Uri picked = Uri.parse("content://docs.test/" + docx.getName());
        // The resolver serves the DOCX bytes when the screen opens the picked Uri, while the
        // provider answers its name and type.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new FileInputStream(docx));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FormatConversionResultActivity.class.getName(), sent.getComponent().getClassName());
        // The converted file is passed as a WorksFileBean under "key"; its download name keeps the
        // base name with a .pdf extension.
        WorksFileBean converted = sent.getParcelableExtra("key");
        assertTrue(converted.getDownloadFile().endsWith("report.pdf"));
        FormatConversionResultActivity result = Robolectric.buildActivity(FormatConversionResultActivity.class, sent).setup().get();
        // The result screen shows only the file name, not the full path.
        assertEquals("report.pdf", result.getBinding().fileNameText.getText().toString());
    }

    /** The camera's sensor: a shot hands the JPEG callback a small white picture. */
    @Implements(Camera.class)
    public static class ShadowSensor extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // A 40 by 20 bitmap compressed as JPEG at quality 90 gives the callback real image
            // bytes.
            Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the JPEG callback is called, synchronously and with a null Camera; shutter, raw
            // and postview are ignored.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    @Config(shadows = ShadowSensor.class)
    public void cameraShotGoesToTheCrop() throws Exception {
        becomeVip();
        // ChatActivity is opened with a title and an empty ToolsBean as its "TEXT" extra.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("TITLE", "AI对话").putExtra("TEXT", new ToolsBean())).setup().get();
        chat.findViewById(R.id.photo_fetch_iv).performClick();
        // The photo dialog's add button starts CameraActivity2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_add).performClick();
        Intent shoot = shadowOf(chat).getNextStartedActivity();
        assertEquals(CameraActivity2.class.getName(), shoot.getComponent().getClassName());
        CameraActivity2 camera = Robolectric.buildActivity(CameraActivity2.class, shoot).setup().get();
        View confirm = camera.findViewById(R.id.m_sure_iv);
        // Confirm stays hidden until a shot has been taken.
        assertEquals(View.GONE, confirm.getVisibility());
        // The shutter ignores a press within 1 s of the last guarded click (the app-wide
        // double-click guard, which earlier tests' clicks leave set).
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        // Moves the looper clock a full second on, past the one-second guard window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With ShadowSensor the shot completes inside this click, so confirm is visible on the
        // next line.
        camera.findViewById(R.id.take_photo_button).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        Intent crop = shadowOf(camera).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the path of a saved, non-empty picture.
        assertTrue(new File(crop.getStringExtra("imagePath")).length() > 0);
    }

    /** The microphone: what the recorder took down is in its output file once it stops. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The shadow's own stop runs first, keeping its recorder state as ShadowMediaRecorder
            // keeps it.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                // Writes the same eight fixed bytes on every stop, so the output file is never
                // empty.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } catch (java.io.IOException e) {
                // A failed write fails the test instead of leaving an empty recording.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void recordTabTurnsTheRecordingIntoText() throws Exception {
        becomeVip();
        grantStorage();
        // Recording also needs the microphone permission, granted on the application shadow like
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordToTxtActivity screen = Robolectric.buildActivity(RecordToTxtActivity.class).setup().get();
        RecordFragment record = (RecordFragment) page(screen, RecordFragment.class);
        // The first call starts recording, which isRecording confirms; the second stops it, and
        // ShadowMicrophone then writes the file.
        record.performRecordClick();
        assertTrue(record.isRecording());
        record.performRecordClick();
        EditText text = record.requireView().findViewById(R.id.m_record_et);
        // The transcribed text is expected to name the recording's file, which starts with
        // "record_".
        await(() -> text.getText().toString().startsWith("转写自 record_"));
    }

    @Test
    public void cropReturnsTheCroppedPictureAndLeavesItsText() throws Exception {
        File picture = png("page.png");
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("imagePath", picture.getAbsolutePath())).setup().get();
        // Rotates once before confirming, so the returned picture is the rotated crop.
        crop.getBinding().rightRotateLayout.performClick();
        crop.getBinding().confirmIv.performClick();
        // The cropped file's path comes back under "imagePath", the same key the screen was opened
        // with.
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("imagePath");
        assertTrue(new File(cropped).length() > 0);
        // The screen finishes only after its text work is done, so SPUtils is read afterwards.
        await(crop::isFinishing);
        // SPUtils key "crop_txt" must mention the cropped file's name; SPUtils and SpUtils are
        // separate classes used for different keys.
        assertTrue(((String) SPUtils.get("crop_txt", "")).contains(new File(cropped).getName()));
    }

    @Test
    public void keywordsOfTheTypedTextAreListed() throws Exception {
        ExtractWordActivity screen = Robolectric.buildActivity(ExtractWordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.m_input_et)).setText("季度工作总结，安全生产。质量提升");
        screen.findViewById(R.id.m_extract_tv).performClick();
        ListView keywords = screen.findViewById(R.id.m_compare_lv);
        // Waits until the adapter is set and holds three items, as the list is filled after the
        // extraction returns.
        await(() -> keywords.getAdapter() != null && keywords.getAdapter().getCount() == 3);
        // Item 1, the second keyword, is the middle phrase of the input.
        assertEquals("安全生产", ((CompareInfos) keywords.getAdapter().getItem(1)).word);
    }

    @Test
    public void toolScreensOpenWithTheirCallersExtras() {
        // Each screen is opened with the extras its callers send and must inflate its main view.
        assertNotNull(Robolectric.buildActivity(ExtractCopyActivity.class).setup().get().findViewById(R.id.viewPager));
        assertNotNull(Robolectric.buildActivity(ExtractWordActivity.class).setup().get().findViewById(R.id.m_input_et));
        assertNotNull(Robolectric.buildActivity(FormatConversionActivity.class, new Intent().putExtra("key", 3)).setup().get().getBinding());
        assertNotNull(Robolectric.buildActivity(FullTextPolishingActivity.class, new Intent().putExtra("key", "正文")).setup().get().findViewById(R.id.result_tv));
        assertNotNull(Robolectric.buildActivity(ExtractResultActivity.class, new Intent().putExtra("type", 1).putExtra("content", "文案")).setup().get().findViewById(R.id.m_result_et));
        assertNotNull(Robolectric.buildActivity(CameraActivity2.class).setup().get().findViewById(R.id.camera_preview_layout));
        RecordToTxtActivity record = Robolectric.buildActivity(RecordToTxtActivity.class).setup().get();
        ViewPager pages = record.findViewById(R.id.viewpager);
        assertTrue(((PagerAdapter) pages.getAdapter()).getItem(0) instanceof RecordFragment);
        // Tapping the audio tab moves the pager to page 1, which holds the AudioFragment.
        record.findViewById(R.id.m_audio_tv).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((PagerAdapter) pages.getAdapter()).getItem(1) instanceof AudioFragment);
    }
}
