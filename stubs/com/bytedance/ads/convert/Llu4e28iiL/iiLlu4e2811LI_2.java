// Stand-in for the ByteDance ad-conversion SDK's (obfuscated) event reporter (plain: reports nothing).
package com.bytedance.ads.convert.Llu4e28iiL;

public class iiLlu4e2811LI_2 {

    /** Register event. */
    public static void l丨(String method, boolean success) {
    }

    /** Purchase event. */
    public static void LliL(String contentType, String contentName, String contentId, int contentNumber,
                            String paymentChannel, String currency, boolean success, int amount) {
    }
}
