/*
 * Holds fixed build and app settings as compile-time constants: an encoded text value, a version
 * string, a package name, a platform number, a debug flag, a channel name and a build type.
 */
package com.ixleno.aigwxz;

public final class AppConstants {
    public static final String encryptedBlob = "MpMMXSYiOE4QsWM/n9R1yno6OIfoqRnYISJSTAd+AeFqdodhoty21P5n7LcFJp8Wy6KRMqiiq2EeAmlevjUbB7m94aVsqXK7+8r2JpoqfmEL/uyO+LwRM8KgJgYysV5dW60XLpSC1fn9qkh8rcTlWpvzW5HgwuOYEhgscbkjojiGYi/fyRqozWN0kKh2b6fSxoQmWSgLRhcjn3IYIitt40yZGvHrclrdzlz7GNQdxh5WO9bLiVVeq/HHyCC5cXKvj7Uygbi1U93g6k624cvzoTPHosmjq0sxVjLIKUyou8c=";
    public static final String version = "1.0";
    public static final String appPackage = "com.googol.mbdq";
    public static final int platformType = 1;
    public static final boolean debugMode = false;
    public static final String channel = "baidu";
    public static final String buildType = "release";
}
