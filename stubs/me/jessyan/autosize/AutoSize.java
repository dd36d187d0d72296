// Stand-in for the AutoSize screen-adaptation library: real, adapts an Activity's (and the Application's) density to a design size in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AutoSize {

    private static volatile boolean initialized;
    /** From the manifest meta-data design_width_in_dp; 0 when absent. */
    private static int designWidthInDp;

    public static boolean checkInit() {
        return initialized;
    }

    public static void checkAndInit(Application application) {
        if (initialized) {
            return;
        }
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no meta-data: the global adaptation is left off
        }
        // Only the design width is read here. AutoSize's init also registers activity callbacks
        // that adapt every Activity, so callers here must call autoConvertDensityOfGlobal
        // themselves.
        initialized = true;
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeCompat.autoConvertDensity(activity.getResources(), sizeInDp, isBaseOnWidth);
        AutoSizeCompat.autoConvertDensity(activity.getApplication().getResources(), sizeInDp, isBaseOnWidth);
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (designWidthInDp > 0) {
            autoConvertDensity(activity, designWidthInDp, true);
        }
    }
}
