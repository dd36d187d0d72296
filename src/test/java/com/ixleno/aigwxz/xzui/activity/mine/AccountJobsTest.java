package com.ixleno.aigwxz.xzui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackend;
import server.StandInServer;

/** The account jobs of the mine tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13800138000";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** As after the consent at the start: the app's SDKs and HTTP client set up, nobody signed in. */
    @Before
    public void signedOut() {
        GwxzApplication.getInstance().initSdks();
        UserSession.userId = "";
        UserSession.sessionId = "";
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void type(MobileLoginActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The phone screen after the code was asked for the number. */
    private static MobileLoginActivity codeSent() throws Exception {
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(screen, R.id.m_phone_et, PHONE);
        screen.findViewById(R.id.m_code_tv).performClick();
        await(() -> screen.expectedCode != null);
        screen.findViewById(R.id.m_choice_iv).performClick();
        return screen;
    }

    /** Signs in through the phone screen with the code the server sent; returns the user id. */
    private static String signIn() throws Exception {
        MobileLoginActivity screen = codeSent();
        type(screen, R.id.m_code_et, StandInServer.backend().smsCodes.get(PHONE));
        screen.findViewById(R.id.m_login_tv).performClick();
        await(() -> !UserSession.userId.isEmpty());
        return UserSession.userId;
    }

    private static StandInBackend.User serverUser(String userId) {
        return StandInServer.backend().usersById.get(userId);
    }

    @Test
    public void phoneAndSmsLoginStoresTheSessionAndTheMineTabShowsTheUser() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("index", HomeActivity.TAB_MINE)).setup().get();
        TextView name = home.findViewById(R.id.m_name_tv);
        assertEquals("请登录", name.getText().toString());

        MobileLoginActivity screen = codeSent();
        type(screen, R.id.m_code_et, StandInServer.backend().smsCodes.get(PHONE));
        screen.findViewById(R.id.m_login_tv).performClick();
        await(screen::isFinishing);

        String userId = UserSession.userId;
        assertEquals(PHONE, serverUser(userId).telephone);
        assertTrue(GwxzApplication.getInstance().getSharedPreferences("user_session", 0)
                .getString("session", "").contains(userId));
        await(() -> ((TextView) home.findViewById(R.id.m_userinfo_tv)).getText().toString().contains(userId));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        MobileLoginActivity screen = codeSent();
        type(screen, R.id.m_code_et, "000000".equals(StandInServer.backend().smsCodes.get(PHONE)) ? "111111" : "000000");
        screen.findViewById(R.id.m_login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserSession.userId);
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void profileEditsAreReadBackFromTheServer() throws Exception {
        String userId = signIn();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.m_username_et)).setText("新名字");
        profile.findViewById(R.id.m_save_tv).performClick();
        await(() -> "新名字".equals(serverUser(userId).name));

        UserSession.userId = "";
        UserSession.getInstance().nickname = "";
        signIn();
        assertEquals("新名字", UserSession.getInstance().nickname);
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        String userId = signIn();
        String sid = UserSession.sessionId;
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.m_right_tv).performClick();
        assertTrue(profile.isFinishing());
        assertEquals("", UserSession.userId);
        assertEquals("", UserSession.sessionId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!GwxzApplication.getInstance().getSharedPreferences("user_session", 0)
                .getString("session", "").contains(userId));
        await(() -> !StandInServer.backend().sessions.containsKey(sid));
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        signIn();
        File picture = new File(CommonConfig.getTmpPath(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FeedBackActivity2 form = Robolectric.buildActivity(FeedBackActivity2.class,
                new Intent().putExtra("key2", "内容违规")).setup().get();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(picture.getAbsolutePath(), picture.getName()));
        form.onActivityResult(900, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        await(() -> form.picUrlList.size() == 1);
        ((EditText) form.findViewById(R.id.m_feedback_et)).setText("有不实内容");
        ((EditText) form.findViewById(R.id.m_mobile_et)).setText(PHONE);
        form.findViewById(R.id.m_commit_tv).performClick();
        await(form::isFinishing);

        JsonObject sent = StandInServer.backend().feedback.get(StandInServer.backend().feedback.size() - 1);
        assertEquals("有不实内容", sent.get("advice").getAsString());
        assertEquals(form.picUrlList.get(0), sent.get("url").getAsString());
        try (InputStream stored = new URL(sent.get("url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.readAllBytes());
        }
        assertEquals(FeedBackResultActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
