/*
 * Saves a UserSession, drops the instance in memory with clear, and blanks the static userId and
 * sessionId. It then calls getInstance to check that every field comes back from storage. The
 * statics are blanked by hand after clear, so the reloaded values can only come from what was
 * saved. isLoggedIn follows userId, so saving a blank id makes the next load signed out.
 */
package com.ixleno.aigwxz.network.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void savedSessionIsReadBackAfterRestart() {
        // A fresh install: nothing in memory from earlier tests, nothing saved.
        UserSession.userId = "";
        UserSession.sessionId = "";
        // Clearing first removes anything an earlier test saved, so the first getInstance starts
        // signed out.
        UserSession.clear();
        UserSession session = UserSession.getInstance();
        assertFalse(session.isLoggedIn());
        UserSession.userId = "42";
        UserSession.sessionId = "sid-1";
        session.nickname = "小明";
        session.authUnionId = "union-9";
        session.gender = 1;
        session.save();

        // Forget the one in memory and wipe the static fields, as a new process would have them.
        UserSession.clear();
        UserSession.userId = "";
        UserSession.sessionId = "";

        UserSession loaded = UserSession.getInstance();
        assertTrue(loaded.isLoggedIn());
        assertEquals("42", UserSession.userId);
        assertEquals("sid-1", UserSession.sessionId);
        assertEquals("小明", loaded.nickname);
        assertEquals("union-9", loaded.authUnionId);
        assertEquals(1, loaded.gender);

        // Signing out blanks the id and saves; the next start is signed out.
        UserSession.userId = "";
        loaded.save();
        UserSession.clear();
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
