/*
 * Takes FeatureUsageLimitHelper.canUse for RULE_VIDEO_FORMAT through three states: signed out,
 * signed in as non-VIP, then VIP. For the VIP it alternates canUse and onUseSuccess exactly
 * vipDailyLimit times, so the next canUse must be false. The count is never passed in, so only
 * onUseSuccess moves it forward.
 */
package com.ixleno.aigwxz.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixleno.aigwxz.network.db.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tools' usage gate: sign-in first, no free use for non-VIP users, a daily limit for VIP users. */
@RunWith(RobolectricTestRunner.class)
public class FeatureUsageLimitHelperTest {
    private static final FeatureUsageLimitHelper.UsageRule RULE = FeatureUsageLimitHelper.RULE_VIDEO_FORMAT;

    @Test
    public void signedOutAndNonVipUsersAreRefusedAndVipUsersStopAtTheDailyLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.userId = "";
        assertFalse(FeatureUsageLimitHelper.canUse(activity, RULE));

        UserSession.userId = "u1";
        // VIP state is read from CommonSetting. In this test "0" stands for non-VIP and "1" for
        // VIP.
        CommonSetting.instance().setVipStatus("0");
        assertFalse(FeatureUsageLimitHelper.canUse(activity, RULE));

        CommonSetting.instance().setVipStatus("1");
        for (int i = 0; i < RULE.vipDailyLimit; i++) {
            assertTrue(FeatureUsageLimitHelper.canUse(activity, RULE));
            FeatureUsageLimitHelper.onUseSuccess(RULE);
        }
        assertFalse(FeatureUsageLimitHelper.canUse(activity, RULE));
    }
}
