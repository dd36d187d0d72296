/*
 * Each test gets a fresh MockWebServer and sends ApiRequester calls from a plain Activity. It then
 * reads the Reply callback, what the server recorded and the next activity started. Responses are
 * queued before each call and served in order.
 */
package com.ixleno.aigwxz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import LiLl1L.iu4e28;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The gates ApiRequester puts in front of the server: login, the used-up quota and the expired
 * token. Requests reach a local server through the app.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequesterGateTest {

    private MockWebServer server;
    private Activity activity;

    /**
     * Records whichever callback fires; done() turns true after either one.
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

        boolean done() {
            return success != null || failed != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("app.server", server.url("/").toString());
        iu4e28.I丨L1I(ApiConfig.createInterceptedClient());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // UserSession.userId is static and outlives a test, so it is cleared both before and after
        // each one.
        UserSession.userId = "";
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.shutdown();
        UserSession.userId = "";
    }

    private static void await(Reply reply) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s, each idling the main looper. On timeout it
        // returns quietly and the assertions report the failure.
        for (int i = 0; i < 500 && !reply.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginIsRequiredExceptForTheExemptCodes() throws Exception {
        Reply refused = new Reply();
        // Without a login, code 1062 returns null at once, fails with an empty message, never
        // reaches the server and opens LoginActivity.
        assertNull(ApiRequester.requestTts(activity, "1062", "{}", refused));
        assertEquals("", refused.failed);
        assertEquals(0, server.getRequestCount());
        assertTrue(nextStarted().getComponent().getClassName().endsWith("LoginActivity"));

        // The data field is a JSON string, and onSuccess must receive exactly its content, "[]".
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":\"[]\"}"));
        Reply exempt = new Reply();
        ApiRequester.requestTts(activity, "1018", "{}", exempt);
        await(exempt);
        assertEquals("[]", exempt.success);
        RecordedRequest request = server.takeRequest();
        // The test expects 1018 in the path's c= parameter and getDictInfo as the cmd in the body.
        assertTrue(request.getPath(), request.getPath().startsWith("/tuiwen/tts/api/c=1018&"));
        assertTrue(request.getBody().readUtf8().contains("\"cmd\":\"getDictInfo\""));
    }

    @Test
    public void usedUpQuotaSendsNonVipToChargeAndAnExpiredTokenSignsOut() throws Exception {
        // A non-empty id lets the chat request past the login gate.
        UserSession.userId = "u1";
        // A 400 reply with the quota message must reach onFailed unchanged and open
        // ChargeActivity.
        server.enqueue(new MockResponse().setBody("{\"code\":400,\"message\":\"次数已用完\"}"));
        Reply quota = new Reply();
        ApiRequester.requestChatDefault(activity, "1009", "{\"content\":\"写一段话\"}", 0, quota);
        await(quota);
        assertEquals("次数已用完", quota.failed);
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ChargeActivity"));

        server.enqueue(new MockResponse().setBody("{\"code\":406,\"message\":\"token expired\"}"));
        Reply expired = new Reply();
        ApiRequester.requestChatDefault(activity, "1009", "{\"content\":\"再写一段\"}", 0, expired);
        await(expired);
        // A 406 reply fails with an empty message and leaves the session logged out.
        assertEquals("", expired.failed);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
