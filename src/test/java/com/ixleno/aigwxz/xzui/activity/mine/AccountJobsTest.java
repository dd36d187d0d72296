package com.ixleno.aigwxz.xzui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;
import com.ixleno.baseutils.util.ToastUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

        String userId = StandInServer.backend().usersByKey.values().stream()
                .filter(u -> PHONE.equals(u.telephone)).findFirst().get().userid;
        assertEquals(userId, UserSession.userId);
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
}
