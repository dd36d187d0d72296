/*
 * Each test starts StandInServer, runs initSdks and builds a plain Activity. The test then drives
 * one real client: SMS code and phone login, the streamed writing request, an Alipay order, or the
 * writing screen. await polls the main looper until the expected callback, toast or backend record
 * appears, failing after 15 s. The server's records in StandInServer.backend() are the ground
 * truth for each assertion.
 */
package com.ixleno.aigwxz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.account.LoginManager;
import com.ixleno.aigwxz.account.VipManager;
import com.ixleno.aigwxz.callback.StreamCallback;
import com.ixleno.aigwxz.config.pay.AlipayManager;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.network.requests.bean.StreamChatInfoV2;
import com.ixleno.aigwxz.utils.CommonSetting;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.tls.certs.RequestHandle;
import server.StandInBackend;
import server.StandInServer;

/**
 * The app's own clients against the backend stand-in (stubs/server), which runs on a free
 * loopback port with app.server pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

    /**
     * The one phone number used for codes, login and session lookups.
     */
    private static final String PHONE = "13912345678";
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        // Started per test here, so each test begins with an empty backend.
        StandInServer.start(0);
        // what the splash screen runs once the privacy terms are accepted (the HTTP client among them)
        GwxzApplication.getInstance().initSdks();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void phoneLoginWithTheSentCodeStoresTheSession() {
        String[] code = new String[1];
        // The callback's message must be the very code the backend stored for this phone.
        new SmsCodeSender(activity).sendSmsCode(message -> code[0] = message, PHONE);
        await(() -> code[0] != null);
        assertEquals(StandInServer.backend().smsCodes.get(PHONE), code[0]);

        logIn();
        // Sessions are keyed by the id the app kept, so a hit proves the app stored the server's
        // session id.
        StandInBackend.User user = StandInServer.backend().sessions.get(UserSession.sessionId);
        assertNotNull("the app keeps the server's session id", user);
        assertEquals(user.userid, UserSession.userId);
        assertEquals(PHONE, user.telephone);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void streamedDocumentArrivesInChunksAndCloses() {
        List<String> chunks = new ArrayList<>();
        boolean[] closed = new boolean[1];
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", "季度安全生产工作总结");
        // Every onConnect carries one JSON chunk, parsed as StreamChatInfoV2; its result text is
        // collected in arrival order.
        ChatStreamClient.getInstance().requestBdStream(params, new StreamCallback() {
            @Override
            public void onConnect(RequestHandle handle, String id, String data) {
                chunks.add(GsonUtils.jsonToBean(data, StreamChatInfoV2.class).data.getResult());
            }

            @Override
            public void onClose() {
                closed[0] = true;
            }

            @Override
            public void onFailed() {
                fail("the stream failed");
            }
        });
        await(() -> closed[0]);
        // More than three chunks shows the reply really streamed rather than coming as one piece.
        assertTrue("several chunks, got " + chunks.size(), chunks.size() > 3);
        // The joined text must contain the requested content.
        assertTrue(String.join("", chunks).contains("季度安全生产工作总结"));
    }

    @Test
    public void unpaidOrderLeavesTheUserNonVip() {
        sendCodeAndLogIn();
        // Only the product id "101" is checked afterwards; the other arguments are passed as the
        // call needs them.
        AlipayManager.getInstance(activity).pay("vip.year", "1", 198, 398, 1, "", "101", activity);
        // Waits for the toast the app shows when the payment does not complete.
        await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // Exactly one order must exist, recorded with paid set to false.
        assertEquals(1, StandInServer.backend().orders.size());
        JsonObject order = StandInServer.backend().orders.values().iterator().next();
        assertEquals("101", order.get("productid").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // A null callback is passed; the test waits on CommonSetting's stored VIP status instead.
        VipManager.getInstance(activity).refreshVipStatus(null);
        await(() -> "0".equals(CommonSetting.instance().getVipStatus()));
        assertFalse(VipManager.getInstance().isVip());
    }

    @Test
    public void quotaReplyInTheWritingStreamSendsNonVipToCharge() {
        ParamsInfos params = new ParamsInfos();
        params.promptId = "149";
        // QUOTA_MARKER in the content makes the backend answer with a quota reply.
        params.content = "年终总结，" + StandInBackend.QUOTA_MARKER;
        // The writing screen reads the request from the key and key_index extras.
        Intent intent = new Intent(activity, FlowResultShowActivity.class).putExtra("key", "1038").putExtra("key_index", params);
        FlowResultShowActivity screen = Robolectric.buildActivity(FlowResultShowActivity.class, intent).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the next line can still read it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ChargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("剩余次数不足，开通会员后可生成完整作品", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends a code before logging in, in the same order the first test uses.
     */
    private void sendCodeAndLogIn() {
        String[] code = new String[1];
        new SmsCodeSender(activity).sendSmsCode(message -> code[0] = message, PHONE);
        await(() -> code[0] != null);
        logIn();
    }

    private void logIn() {
        // An array slot lets the anonymous callback set a flag the method can read.
        boolean[] done = new boolean[1];
        LoginManager.getInstance(activity).loginByPhone(PHONE, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed(String message) {
                fail("login failed: " + message);
            }
        });
        await(() -> done[0]);
    }

    /** Runs the main looper until the condition holds; the server answers on its own threads. */
    private static void await(BooleanSupplier condition) {
        // A 15-s deadline; on expiry fail throws and ends the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's answer");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
