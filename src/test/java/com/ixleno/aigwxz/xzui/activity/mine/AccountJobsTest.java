/*
 * Drives the account screens of the mine tab end to end under Robolectric against StandInServer,
 * which runs once for the whole class. Each test starts signed out, and most sign in first through
 * signIn. That helper walks the phone screen: it asks for a code, ticks the agreement box, types
 * the code the backend keeps in its smsCodes map, and presses login. The server answers on other
 * threads, so await keeps pumping the main looper until a condition holds. Assertions then read
 * both the app's side (UserSession, shared preferences, views) and the backend's maps and lists.
 * Backend state outlives each test, so tests that count records first clear or filter the user's
 * own.
 */
package com.ixleno.aigwxz.xzui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.api.ConsumeManager;
import com.ixleno.aigwxz.network.requests.bean.WxQrCodeBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackend;
import server.StandInServer;

/** The account jobs of the mine tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every sign-in in the class uses this number, so all tests reach the same backend user; the
     * profile test relies on a second sign-in with it finding the user it renamed.
     */
    private static final String PHONE = "13800138000";

    @BeforeClass
    public static void startServer() throws Exception {
        // The backend behind this server keeps its maps and lists for every test in the class,
        // which is why later tests filter or clear records by user id.
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** As after the consent at the start: the app's SDKs and HTTP client set up, nobody signed in. */
    @Before
    public void signedOut() {
        // Runs before every test so the SDKs and HTTP client exist before any screen is built.
        GwxzApplication.getInstance().initSdks();
        // Clearing both ids gives the signed-out state; tests compare against the empty string, so
        // these must be empty, not null.
        UserSession.userId = "";
        UserSession.sessionId = "";
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each 50 ms of looper time plus 50 ms of real sleep, so a wait of up
        // to about 10 to 20 seconds. The condition is checked before each round, so one that is
        // already true costs nothing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Idling the shadow main looper delivers callbacks that network threads posted back,
            // and the real sleep gives those threads wall-clock time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition that became true during the last round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Casts whatever view has the id to EditText; a wrong id fails with a ClassCastException or
     * NullPointerException instead of typing.
     */
    private static void type(MobileLoginActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The phone screen after the code was asked for the number. */
    private static MobileLoginActivity codeSent() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(screen, R.id.m_phone_et, PHONE);
        // Asking for a code is asynchronous, and the screen's expectedCode field turning non-null
        // is the sign that the server has answered.
        screen.findViewById(R.id.m_code_tv).performClick();
        await(() -> screen.expectedCode != null);
        // The agreement box is ticked last, once the code is back, so the returned screen is ready
        // to log in. Without it every login path stops at the agreement dialog, as the next test
        // shows.
        screen.findViewById(R.id.m_choice_iv).performClick();
        return screen;
    }

    @Test
    public void everyLoginPathWaitsForTheAgreementBox() {
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(screen, R.id.m_phone_et, PHONE);
        type(screen, R.id.m_code_et, "123456");
        Dialog previous = null;
        // Tries the four login entries in turn (m_login_tv, m_mobile_ll, wx, qq), with a phone
        // number and code already typed.
        for (int path : new int[]{R.id.m_login_tv, R.id.m_mobile_ll, R.id.wx, R.id.qq}) {
            screen.findViewById(path).performClick();
            Dialog agreement = ShadowDialog.getLatestDialog();
            // Comparing with the previous dialog proves each click raised a new dialog, instead of
            // finding the last one still reported as the latest.
            assertTrue(agreement != previous && agreement.isShowing());
            // Dismissed so the next path starts with no dialog showing.
            agreement.dismiss();
            previous = agreement;
        }
        // Drains anything the clicks posted before checking that no path signed the user in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", UserSession.userId);
    }

    /** Signs in through the phone screen with the code the server sent; returns the user id. */
    private static String signIn() throws Exception {
        // Reuses codeSent, so the box is ticked and the backend has stored a code for PHONE before
        // it is read here.
        MobileLoginActivity screen = codeSent();
        type(screen, R.id.m_code_et, StandInServer.backend().smsCodes.get(PHONE));
        screen.findViewById(R.id.m_login_tv).performClick();
        // Done as soon as UserSession.userId is non-empty; the @Before step guarantees it started
        // empty.
        await(() -> !UserSession.userId.isEmpty());
        return UserSession.userId;
    }

    private static StandInBackend.User serverUser(String userId) {
        return StandInServer.backend().usersById.get(userId);
    }

    @Test
    public void phoneAndSmsLoginStoresTheSessionAndTheMineTabShowsTheUser() throws Exception {
        // The home screen is built on the mine tab before signing in, so the last check shows an
        // already open tab refreshing itself.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("index", HomeActivity.TAB_MINE)).setup().get();
        TextView name = home.findViewById(R.id.m_name_tv);
        // The literal the mine tab shows while nobody is signed in.
        assertEquals("请登录", name.getText().toString());

        MobileLoginActivity screen = codeSent();
        type(screen, R.id.m_code_et, StandInServer.backend().smsCodes.get(PHONE));
        screen.findViewById(R.id.m_login_tv).performClick();
        // Here the phone screen finishing marks the completed login, not a userId check.
        await(screen::isFinishing);

        String userId = UserSession.userId;
        assertEquals(PHONE, serverUser(userId).telephone);
        // The session is also saved in the user_session preferences under the key session, and
        // that string holds the user id.
        assertTrue(GwxzApplication.getInstance().getSharedPreferences("user_session", 0)
                .getString("session", "").contains(userId));
        // The open mine tab updates m_userinfo_tv asynchronously after login, so this waits for
        // the id to appear.
        await(() -> ((TextView) home.findViewById(R.id.m_userinfo_tv)).getText().toString().contains(userId));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        MobileLoginActivity screen = codeSent();
        // Chooses a code sure to differ from the stored one: 000000, unless that is the real code,
        // in which case 111111.
        type(screen, R.id.m_code_et, "000000".equals(StandInServer.backend().smsCodes.get(PHONE)) ? "111111" : "000000");
        screen.findViewById(R.id.m_login_tv).performClick();
        // A single idle is enough for the refusal toast, so the screen rejects the code on the
        // main thread without waiting on the network.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserSession.userId);
        // The screen stays open for another try.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void profileEditsAreReadBackFromTheServer() throws Exception {
        String userId = signIn();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.m_username_et)).setText("新名字");
        profile.findViewById(R.id.m_save_tv).performClick();
        // The save is checked on the backend's user record, not on the screen.
        await(() -> "新名字".equals(serverUser(userId).name));

        // Clears the local id and nickname, so after the second sign-in the new name can only have
        // come from the server.
        UserSession.userId = "";
        UserSession.getInstance().nickname = "";
        signIn();
        assertEquals("新名字", UserSession.getInstance().nickname);
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        String userId = signIn();
        // Kept before logout, because logout empties UserSession.sessionId and the backend check
        // at the end needs the old value.
        String sid = UserSession.sessionId;
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The m_right_tv button logs out; finishing and clearing both ids happen within the click
        // itself, since they are checked before any idle.
        profile.findViewById(R.id.m_right_tv).performClick();
        assertTrue(profile.isFinishing());
        assertEquals("", UserSession.userId);
        assertEquals("", UserSession.sessionId);
        // Idles first, then checks that the persisted session no longer holds the user id.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!GwxzApplication.getInstance().getSharedPreferences("user_session", 0)
                .getString("session", "").contains(userId));
        // The backend drops the session asynchronously, so this waits on its sessions map.
        await(() -> !StandInServer.backend().sessions.containsKey(sid));
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        signIn();
        // A 20 by 20 PNG in the app's temp folder becomes the picked picture, and is later
        // compared byte for byte with what the server stored.
        File picture = new File(CommonConfig.getTmpPath(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The key2 extra carries the feedback title that the backend record must echo back.
        FeedBackActivity2 form = Robolectric.buildActivity(FeedBackActivity2.class,
                new Intent().putExtra("key2", "内容违规")).setup().get();
        // Gives the device a shared volume and starts with all-files access refused, so the
        // picture button first goes through the permission path.
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(form, AppOpsManager.MODE_ERRORED);
        form.findViewById(R.id.m_pic_iv).performClick();
        // Accepts the tip dialog, which leads on to the system settings screen.
        confirmTip();
        shadowOf(Looper.getMainLooper()).idle();
        // The form asks the system setting for all-files access for its own package, with request
        // code 1000.
        ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals("package:" + form.getPackageName(), settings.intent.getDataString());
        assertEquals(1000, settings.requestCode);
        // Access is switched on before the result returns, as if the user flipped the switch in
        // settings. The form goes on to the picker even though the result code is RESULT_CANCELED,
        // so it goes by the real access state.
        allFilesAccess(form, AppOpsManager.MODE_ALLOWED);
        shadowOf(form).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(picture.getAbsolutePath(), picture.getName()));
        // Answers the picker the form started after the permission, with one Media in
        // select_result.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        // The picture is uploaded as soon as it is picked; picUrlList holding its one URL is the
        // sign the upload finished.
        await(() -> form.picUrlList.size() == 1);
        ((EditText) form.findViewById(R.id.m_feedback_et)).setText("有不实内容");
        ((EditText) form.findViewById(R.id.m_mobile_et)).setText(PHONE);
        form.findViewById(R.id.m_commit_tv).performClick();
        await(form::isFinishing);

        // Takes the last feedback record, since earlier runs against the same backend may have
        // sent others.
        JsonObject sent = StandInServer.backend().feedback.get(StandInServer.backend().feedback.size() - 1);
        assertEquals("有不实内容", sent.get("advice").getAsString());
        assertEquals("内容违规", sent.get("title").getAsString());
        assertEquals(form.picUrlList.get(0), sent.get("url").getAsString());
        // Fetches the file from the URL the server handed out and checks it matches the PNG
        // exactly.
        try (InputStream stored = new URL(sent.get("url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.readAllBytes());
        }
        // After a successful submit the form starts FeedBackResultActivity.
        assertEquals(FeedBackResultActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The system settings' all-files access switch for the app. */
    private static void allFilesAccess(Activity app, int mode) {
        // The shadow AppOpsManager answers with this mode for MANAGE_EXTERNAL_STORAGE for the
        // app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Presses the positive button of the confirmation Utils.showTip or Utils.goPermission shows. */
    private static void confirmTip() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPurchaseLeavesTheUserNonVipAndShowsTheUnpaidResult() throws Exception {
        String userId = signIn();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // Products load from the server asynchronously; pressing pay before the adapter fills
        // would leave nothing to buy.
        await(() -> charge.productAdapter.getCount() > 0);
        ((CheckBox) charge.findViewById(R.id.membership_agreement_cb)).setChecked(true);
        // Pay opens a chooser dialog, and its m_wx_ll row then shows a confirmation that
        // confirmTip accepts.
        charge.findViewById(R.id.m_pay_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_wx_ll).performClick();
        confirmTip();
        // The flow ends with this literal toast once the server reports the order unpaid.
        await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // The backend created an order for this user, and it must still be unpaid.
        JsonObject order = StandInServer.backend().orders.values().stream()
                .filter(o -> userId.equals(o.get("userid").getAsString())).findFirst().get();
        assertEquals(false, order.get("paid").getAsBoolean());
        assertTrue(!VipManager.getInstance().isVip());
        assertEquals("当前未开通会员", ((TextView) charge.findViewById(R.id.tv_status)).getText().toString());
    }

    /**
     * Builds a backend record from alternating name and value pairs. For example, record(u, "id",
     * "S1", "status", "1") gives userid u, id S1 and status 1. An odd number of fields throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    private static JsonObject record(String userId, String... fields) {
        JsonObject record = new JsonObject();
        record.addProperty("userid", userId);
        for (int i = 0; i < fields.length; i += 2) record.addProperty(fields[i], fields[i + 1]);
        return record;
    }

    /** The signed-in user with no subscriptions left from other tests. */
    private static String signInWithoutSubscriptions() throws Exception {
        String userId = signIn();
        // Subscriptions outlive each test for the shared phone user, so the user's old ones are
        // removed before any counting.
        StandInServer.backend().subscriptions.removeIf(s -> userId.equals(s.get("userid").getAsString()));
        return userId;
    }

    @Test
    public void billsAndSubscriptionsListTheServersRecords() throws Exception {
        String userId = signInWithoutSubscriptions();
        // One consumption record and one subscription are put straight into the backend, and the
        // two screens must list exactly these.
        serverUser(userId).consumption.add(record(userId, "type", "12", "fee", "68", "description", "年度会员",
                "tradeno", "T1", "time", "2026-12-01"));
        StandInServer.backend().subscriptions.add(record(userId, "id", "S1", "name", "连续包月", "status", "1",
                "deducttime", "2027-01-01"));

        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView billList = bills.findViewById(R.id.m_bill_lv);
        // Waits until the bill list shows exactly one row.
        await(() -> billList.getAdapter().getCount() == 1);
        View row = billList.getAdapter().getView(0, null, billList);
        assertEquals("年度会员", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        // The fee 68 is shown with the 元 suffix added.
        assertEquals("68元", ((TextView) row.findViewById(R.id.coins)).getText().toString());

        SubscribeRecordActivity subscriptions = Robolectric.buildActivity(SubscribeRecordActivity.class).setup().get();
        ListView subscriptionList = subscriptions.findViewById(R.id.m_subscribe_lv);
        await(() -> subscriptionList.getAdapter().getCount() == 1);
        // The subscription's id is read from the screen's bills field rather than from a row view.
        assertEquals("S1", subscriptions.bills.get(0).getId());
    }

    @Test
    public void theBillsListAnAiUse() throws Exception {
        String userId = signIn();
        StandInBackend.User user = serverUser(userId);
        // Starts with no consumption, so the single record that appears comes from the refresh
        // call; the finally block clears it again so later counts are not thrown off.
        user.consumption.clear();
        try {
            // what ApiRequester records once an AI job (1007) has answered
            new ConsumeManager(GwxzApplication.getInstance()).refreshCoins(2);
            // The consumption record reaches the backend asynchronously.
            await(() -> user.consumption.size() == 1);

            BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
            ListView billList = bills.findViewById(R.id.m_bill_lv);
            // The adapter can still be null while the list loads, hence the null check before
            // counting.
            await(() -> billList.getAdapter() != null && billList.getAdapter().getCount() == 1);
            View row = billList.getAdapter().getView(0, null, billList);
            assertEquals("使用AI功能，消耗1次", ((TextView) row.findViewById(R.id.desc)).getText().toString());
            // An AI use is listed as a deduction of one.
            assertEquals("-1", ((TextView) row.findViewById(R.id.coins)).getText().toString());
        } finally {
            user.consumption.clear();
        }
    }

    @Test
    public void theWeChatPageShowsTheServersQrCode() throws Exception {
        String userId = signIn();
        // Empties the cached QR entry, keyed CreateQyQrCode plus the user id, so the page must
        // fetch a fresh code from the server.
        SPUtils.put("CreateQyQrCode" + userId, "");
        // 联系客服 on the mine tab opens the app's own WeChat service page
        HomeActivity mine = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("index", HomeActivity.TAB_MINE)).setup().get();
        // The ll_lxkf row starts WeChatServiceActivity.
        mine.findViewById(R.id.ll_lxkf).performClick();
        Intent service = shadowOf(mine).getNextStartedActivity();
        assertEquals(WeChatServiceActivity.class.getName(), service.getComponent().getClassName());
        // Built from the very intent the mine tab started, so the page gets the same extras.
        WeChatServiceActivity page = Robolectric.buildActivity(WeChatServiceActivity.class, service).setup().get();
        // The page caches the server's answer as JSON under the same key, so a non-empty value
        // means the answer arrived.
        await(() -> !((String) SPUtils.get("CreateQyQrCode" + userId, "")).isEmpty());
        WxQrCodeBean cached = GsonUtils.jsonToBean((String) SPUtils.get("CreateQyQrCode" + userId, ""), WxQrCodeBean.class);
        // The QR image is served by the same server under /files/qr_, and its expiry lies in the
        // future.
        assertTrue(cached.getQr_code().startsWith(StandInServer.baseUrl() + "/files/qr_"));
        assertTrue(cached.getExpire_time() > System.currentTimeMillis());
        ImageView qr = page.findViewById(R.id.qr_iv);
        // The image loads into qr_iv asynchronously.
        await(() -> qr.getDrawable() != null);
    }

    @Test
    public void unsubscribeRemovesOne() throws Exception {
        String userId = signInWithoutSubscriptions();
        StandInServer.backend().subscriptions.add(record(userId, "id", "S2", "status", "1", "deducttime", "2027-01-01"));
        StandInServer.backend().subscriptions.add(record(userId, "id", "S3", "status", "1", "deducttime", "2027-02-01"));
        SubscribeRecordActivity records = Robolectric.buildActivity(SubscribeRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.m_subscribe_lv);
        await(() -> list.getAdapter().getCount() == 2);
        // Clicking row 0 starts the quit screen with that subscription's id; the rows follow the
        // backend order, so S2 comes first.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent sent = shadowOf(records).getNextStartedActivity();
        assertEquals("S2", sent.getStringExtra("id"));

        // Built from the sent intent, so it carries S2's extras.
        QuitSubscribeActivity quit = Robolectric.buildActivity(QuitSubscribeActivity.class, sent).setup().get();
        quit.findViewById(R.id.m_subscribe_tv).performClick();
        confirmTip();
        await(quit::isFinishing);
        // Only S2 is gone: the user has one subscription left, and it is S3.
        assertEquals(1, StandInServer.backend().subscriptions.stream()
                .filter(s -> userId.equals(s.get("userid").getAsString())).count());
        assertEquals("S3", StandInServer.backend().subscriptions.stream()
                .filter(s -> userId.equals(s.get("userid").getAsString())).findFirst().get().get("id").getAsString());
    }
}
