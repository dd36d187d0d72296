/*
 * Holds a compiled mobile-number pattern and tests whole strings against it.
 */
package com.ixleno.baseutils.common;

import java.util.regex.Pattern;

/**
 * Checks of typed-in text against fixed patterns.
 */
public final class RegexUtils {
    /** A mainland mobile number: 11 digits starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobile(String text) {
        // matches() needs the whole text to fit and nothing is trimmed, so a leading or trailing
        // space fails. Null gives false.
        return text != null && MOBILE.matcher(text).matches();
    }
}
