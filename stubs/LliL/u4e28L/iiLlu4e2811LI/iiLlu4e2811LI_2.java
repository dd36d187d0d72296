// Stand-in for an (obfuscated) KLog-style logger: real, writes to android.util.Log under the tag from init.
package LliL.u4e28L.iiLlu4e2811LI;

import android.util.Log;

public class iiLlu4e2811LI_2 {

    private static boolean showLog = true;
    private static String tag = "KLog";

    /** init(showLog, tag) */
    public static void l1IllL(boolean show, String logTag) {
        showLog = show;
        if (logTag != null) {
            tag = logTag;
        }
    }

    /** debug */
    public static void Ll丨iiL(String msg) {
        if (showLog) {
            // Writes msg alone, without KLog's caller class-and-line header.
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** info */
    public static void iiIlLlIIl(String msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
