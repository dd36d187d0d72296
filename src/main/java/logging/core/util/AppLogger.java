/*
 * Several static names with identical behavior map onto Android's info, debug, warn and error
 * levels. Each converts the message with String.valueOf, so a null message is logged as the text
 * "null". Forms without a tag use the fixed TAG.
 */
package logging.core.util;

import android.util.Log;

/**
 * The app's log: every method writes one line to the Android log, under the tag "AppLogger"
 * unless a tag is given.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Tag first, then message. A call with two strings resolves here rather than to log(Object).
     */
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logOutline(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * debug, d and logDebug write the same debug line under the fixed tag.
     */
    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debugWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logDebug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The only warn-level method, and it accepts no tag or cause.
     */
    public static void warn(Object message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * Given a Throwable, Log.e appends its stack trace after the message. e("x", t) resolves here,
     * not to e(Object).
     */
    public static void e(String message, Throwable cause) {
        Log.e(TAG, String.valueOf(message), cause);
    }

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }


    public static void error(String message, Throwable cause) {
        Log.e(TAG, String.valueOf(message), cause);
    }

    /**
     * The only error method that takes both a custom tag and a cause.
     */
    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }

    public static void errorWithCause(String message, Throwable cause) {
        Log.e(TAG, String.valueOf(message), cause);
    }

    public static void exception(String message, Throwable cause) {
        Log.e(TAG, String.valueOf(message), cause);
    }
}
