/*
 * Drives RequestHelper.postRequest and checkContent against a MockWebServer whose address is
 * passed through the app.server system property. Each test checks which calls are stopped before
 * any HTTP request is made, and which screen is started in their place. Replies land in the fields
 * of a Reply. await polls those fields while draining the main looper, so callbacks posted to the
 * main thread are delivered. UserSession.userId is a static shared by every test, so setUp and
 * tearDown blank it, and each test sets it before the call it gates.
 */
package com.ixleno.aigwxz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.crypto.ApiConfig;
import com.ixleno.aigwxz.network.db.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * RequestHelper's gates: login except for the exempt codes, VIP-only codes and the used-up quota
 * code 200303, all of which send a non-VIP user to the charge screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperGateTest {

    private MockWebServer server;
    private Activity activity;

    /**
     * Keeps the last success or failure text. Both fields stay null until a callback fires, and
     * that null is what await watches.
     */
    static class Reply implements TextCallback {
        String success;
        String failed;

        @Override
        public void onSuccess(String message) {
            success = message;
        }

        @Override
        public void onFailed(String message) {
            failed = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before any request so that RequestHelper aims at this server, and cleared in
        // tearDown so that later tests do not inherit the address.
        System.setProperty("app.server", server.url("/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.userId = "";
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.shutdown();
        UserSession.userId = "";
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about 5 seconds, and stops early once either
     * field is set. Each pass idles the main looper so that callbacks posted there run. On timeout
     * it returns silently, and the assertEquals that follows reports the null.
     */
    private static void await(Reply reply) throws InterruptedException {
        for (int i = 0; i < 500 && reply.success == null && reply.failed == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the next intent the activity started and throws NullPointerException if there is none,
     * so each call must match exactly one expected start.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginAndVipGatesStopTheRequest() throws Exception {
        // Signed out with code 10402 on BASE, the call fails at once with an empty message and
        // opens LoginActivity. No response is enqueued, because no request may leave.
        Reply loggedOut = new Reply();
        RequestHelper.postRequest(activity, ApiPath.BASE.getPath(), "10402", new HashMap<>(), loggedOut);
        assertEquals("", loggedOut.failed);
        assertTrue(nextStarted().endsWith("LoginActivity"));

        // Code 10201 is let through without login, so a reply is enqueued here. await is needed
        // because the response comes back on another thread.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"data\":[]}"));
        Reply exempt = new Reply();
        RequestHelper.postRequest(activity, ApiPath.PRODUCT.getPath(), "10201", new HashMap<>(), exempt);
        await(exempt);
        assertEquals("{\"code\":\"0\",\"data\":[]}", exempt.success);
        // The code and the version travel in the request path, not in the body.
        assertTrue(server.takeRequest().getPath().startsWith("/biz/product/c=10201&v=9.1"));

        // Once signed in, 1036 is refused with 请开通会员 and the charge screen opens. The request
        // count of 1 proves that only the exempt call reached the server.
        UserSession.userId = "u1";
        Reply vipOnly = new Reply();
        RequestHelper.postRequest(activity, ApiPath.BASE.getPath(), "1036", new HashMap<>(), vipOnly);
        assertEquals("请开通会员", vipOnly.failed);
        assertTrue(nextStarted().endsWith("ChargeActivity"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void usedUpQuotaOffersChargeToNonVip() throws Exception {
        // Here the gate sits on the reply. The server answers 200303, and the helper fails with an
        // empty string instead of passing the msg on. It then shows a dialog whose positive button
        // leads to ChargeActivity. No VIP status is set, so the user counts as non-VIP.
        UserSession.userId = "u1";
        server.enqueue(new MockResponse().setBody("{\"code\":\"200303\",\"msg\":\"次数不足\"}"));
        Reply quota = new Reply();
        HashMap<String, Object> param = new HashMap<>();
        param.put("content", "关于开展安全检查的通知");
        // This listener only fills the fields of a Reply so that await can be reused; onItem and
        // onListLoaded are ignored.
        RequestHelper.checkContent(activity, ApiPath.CHAT_API.getPath(), "14031", param, new com.ixleno.aigwxz.callback.ResultListener() {
            @Override
            public void onSuccess(String message) {
                quota.success = message;
            }

            @Override
            public void onFailed(String message) {
                quota.failed = message;
            }

            @Override
            public void onItem(String key, String value) {
            }

            @Override
            public void onListLoaded(String key, java.util.List<String> value) {
            }
        });
        await(quota);
        assertEquals("", quota.failed);
        // The dialog is read only after await, because it is shown from the reply callback. Idling
        // after the click lets the start happen before nextStarted reads it.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nextStarted().endsWith("ChargeActivity"));
    }
}
