/*
 * A public static flag that anyone may write; it is false at every process start and this class
 * never saves it.
 */
package com.om.xzy.ui.activity.personal;

/**
 * Whether the user has agreed to the privacy policy in this run; the splash screen sets it.
 */
public class PrivacyUtil {
    public static boolean isAgreePrivacy = false;
}
