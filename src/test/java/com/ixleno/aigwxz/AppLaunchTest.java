/*
 * Each test launches the activity the manifest marks as launcher, then checks three things: the
 * dialogs shown, the values SPUtils stores, and the next activity the splash starts. StandInServer
 * runs once for the whole class. Main-looper work runs explicitly through idle and idleFor, so
 * every check happens after the posted work it depends on.
 */
package com.ixleno.aigwxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixleno.aigwxz.ui.dialog.PrivacyDialog;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.xzui.activity.HomeActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The start: the manifest's launcher activity under the app's Application, consent, then home. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Starts what the launcher would start and lets the splash animation run out. */
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows whichever activity
        // the manifest marks as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume; the wait for the splash
        // happens in homeIntentAfterSplash.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static Intent homeIntentAfterSplash(Activity splash) {
        // Advances the main looper's clock by 2.5 s, so work the splash posted with a shorter
        // delay runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentAndAgreeingGoesHome() throws Exception {
        // Robolectric builds the Application class that the manifest declares.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GwxzApplication);
        Activity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        assertTrue(privacy.isShowing());
        // The splash must not move on while the consent dialog is up.
        assertNull(shadowOf(splash).getNextStartedActivity());
        privacy.onBackPressed();
        // The back key must not dismiss the consent dialog.
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of 0 is returned when nothing was stored, so matching the version code
        // proves the click wrote it.
        assertEquals(Utils.getVersionCode(), (int) SPUtils.get("version", 0));
        assertEquals(true, SPUtils.get("agree_permission", false));

        Intent home = homeIntentAfterSplash(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(homeActivity.findViewById(R.id.tab_home).isSelected());
        assertNotNull(homeActivity.findViewById(R.id.home_hero_card));
    }

    @Test
    public void refusingShowsTheStatement() throws Exception {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.disagreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement != privacy && statement.isShowing());
        assertNotNull(statement.findViewById(R.id.agreement));
        // With default true, this passes only if false was actually stored.
        assertEquals(false, SPUtils.get("agree_permission", true));
    }

    @Test
    public void storedConsentSkipsTheDialog() throws Exception {
        // Only the current version is stored beforehand; the splash treats that as prior consent.
        SPUtils.put("version", Utils.getVersionCode());
        Activity splash = launch();
        // Robolectric clears its dialog record between tests, so null means this launch showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent home = homeIntentAfterSplash(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
