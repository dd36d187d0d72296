/*
 * Smoke-tests that each account and personal screen builds under Robolectric with the extras its
 * caller passes, and that a key view of its layout exists. The server runs for the whole class, so
 * screens that fetch data on start get an answer. The single test first sets up the SDKs and a
 * fixed user id, so screens that need a signed-in user open as such.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.xzui.activity.MakeMoneyActivityV2;
import com.ixleno.aigwxz.xzui.activity.personal.AlgorithmActivity;
import com.ixleno.aigwxz.xzui.activity.personal.Personal2Activity;
import com.ixleno.aigwxz.xzui.activity.personal.PersonalActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Each account screen opens with the extras its caller sends and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Takes the screen through create, start and resume with the given intent. The assertion
     * message is the class's simple name, so a failure names the screen that lacked its view.
     */
    private static void opens(Class<? extends Activity> screen, Intent intent, int viewId) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertNotNull(screen.getSimpleName(), activity.findViewById(viewId));
    }

    /**
     * For screens whose callers send no extras: passes an empty intent.
     */
    private static void opens(Class<? extends Activity> screen, int viewId) {
        opens(screen, new Intent(), viewId);
    }

    @Test
    public void eachScreenOpensWithItsCallersExtras() {
        // The SDKs must be set up before the first screen is built.
        GwxzApplication.getInstance().initSdks();
        // A non-empty id makes every screen below see a signed-in user without any sign-in through
        // the server.
        UserSession.userId = "1001";
        opens(PreLoginActivity.class, R.id.m_choice_iv);
        opens(LoginActivity.class, R.id.mobile);
        opens(MobileLoginActivity.class, R.id.m_login_tv);
        // Opened with the new-task and clear-task flags its caller adds.
        opens(WithDrawLoginActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), R.id.m_login_tv);
        // Given the type extra weixin, as its caller sends.
        opens(BindMobileActivity.class, new Intent().putExtra("type", "weixin"), R.id.m_sure_tv);
        opens(UserInfoActivity.class, R.id.m_save_tv);
        opens(SetActivity.class, R.id.m_unregister_ll);
        opens(UnregisterActivity.class, R.id.confirm_layout);
        opens(AboutActivity.class, R.id.m_feedback_ll);
        opens(ContactActivity.class, R.id.tv_content);
        opens(EvaActivity.class, R.id.tv_content);
        opens(AlgorithmActivity.class, R.id.tv_content);
        opens(WeChatServiceActivity.class, R.id.qr_cl);
        opens(FeedBackTypeActivity.class, R.id.contact_tv);
        opens(FeedBackActivity.class, R.id.m_feedback_et);
        opens(FeedBackActivity2.class, new Intent().putExtra("key2", "内容违规"), R.id.m_feedback_et);
        opens(FeedBackResultActivity.class, R.id.include_title);
        opens(ChargeActivity.class, R.id.m_pay_tv);
        opens(BillsActivity.class, R.id.m_empty_ll);
        opens(SubscribeRecordActivity.class, R.id.m_subscribe_lv);
        // The quit screen reads status, id and time extras, so all three are supplied.
        opens(QuitSubscribeActivity.class, new Intent().putExtra("status", "1").putExtra("id", "S1")
                .putExtra("time", "2027-01-01"), R.id.m_subscribe_tv);
        opens(PersonalActivity.class, R.id.m_personal_lv);
        // Given the int type extra 1.
        opens(Personal2Activity.class, new Intent().putExtra("type", 1), R.id.m_name_tv);
        opens(MakeMoneyActivityV2.class, R.id.btnSave);
    }
}
