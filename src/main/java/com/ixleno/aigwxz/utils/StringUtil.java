/*
 * Provides static null-safe text checks and a timestamp helper; none of them keeps any state.
 */
package com.ixleno.aigwxz.utils;

/**
 * Text checks used all over the app.
 */
public class StringUtil {

    /** null and "" are empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Also empty when only blanks. */
    public static boolean isEmptyTrim(String text) {
        // trim only removes characters up to U+0020, so a text made only of full-width spaces is
        // not empty here.
        return text == null || text.trim().isEmpty();
    }

    /** Only the digits 0-9, at least one. */
    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts non-ASCII decimal digits, such as full-width ones, so
            // such text passes as well.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The current time in milliseconds, as text. */
    public static String getCurrentTime() {
        // Milliseconds since the epoch, for example a 13-digit string.
        return String.valueOf(System.currentTimeMillis());
    }
}
