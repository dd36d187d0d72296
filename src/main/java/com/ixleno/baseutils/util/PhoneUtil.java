/*
 * Static checks for phone numbers and single characters, plus fixed values for a review account
 * and a default number.
 */
package com.ixleno.baseutils.util;

import java.util.regex.Pattern;

/**
 * Phone number and character checks for the sign-in and input screens.
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String phone) {
        // Unlike RegexUtils.isMobile, surrounding spaces are trimmed before matching.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * The review account's number, which signs in with getTestCode() instead of an SMS code.
     * This build has no review account: "" matches no number the screen accepts.
     */
    public static String getTestPhone() {
        return "";
    }

    public static String getTestCode() {
        return "";
    }

    /** The number whose union id is sent unchanged at sign-up; none in this build. */
    public static String getDefaultPhone() {
        return "";
    }

    /** Only digits 0-9, at least one. */
    public static boolean isNumeric(String text) {
        // Accepts ASCII digits only; isDigit below also accepts other Unicode digits, such as
        // fullwidth ones.
        return text != null && !text.isEmpty() && text.chars().allMatch(c -> c >= '0' && c <= '9');
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    /** ASCII or CJK punctuation. */
    public static boolean isPunctuation(char c) {
        if (c < 128) {
            // In ASCII, anything that is not a letter, digit, whitespace or control character
            // counts, such as "!" or "~".
            return !Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && !Character.isISOControl(c);
        }
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Outside ASCII a whole Unicode block counts, so fullwidth letters and digits in
        // HALFWIDTH_AND_FULLWIDTH_FORMS also return true.
        return block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
