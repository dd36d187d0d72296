/*
 * Classifies single chars by Unicode script; isChinese holds only for chars the JDK assigns to
 * HAN.
 */
package base.text.chinese.util;

/**
 * Character classes for Chinese text.
 */
public final class ChineseUtil {

    private ChineseUtil() {
    }

    /** True for a Han (Chinese) character. */
    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
