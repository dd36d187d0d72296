// Stand-in for the one-click phone login SDK's current-activity utility: real, reads the running activities of the app's ActivityThread.
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;
import android.app.ActivityThread;

import java.lang.reflect.Field;
import java.util.Map;

public class ReflectionUtils {

    /** The resumed activity, else the last one started, else null. */
    public static Activity getActivity() {
        try {
            Field activitiesField = ActivityThread.class.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(ActivityThread.currentActivityThread());
            Activity last = null;
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !pausedField.getBoolean(record)) {
                    return activity;
                }
                if (activity != null) {
                    last = activity;
                }
            }
            return last;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
