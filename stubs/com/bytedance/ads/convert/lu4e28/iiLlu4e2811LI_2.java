// Stand-in for the ByteDance ad-conversion SDK's (obfuscated) config (plain: the settings are accepted and unused).
package com.bytedance.ads.convert.lu4e28;

import java.util.function.Supplier;

public class iiLlu4e2811LI_2 {

    public void 丨lLlLI(boolean value) {
    }

    public void 丨L(boolean value) {
    }

    public void i丨lliIi(boolean value) {
    }

    public void IL丨L(boolean value) {
    }

    /** The custom OAID supplier. */
    public void iiIlLlIIl(Supplier<String> supplier) {
    }

    /** The custom Android-ID supplier. */
    public void LiliIlll(Supplier<String> supplier) {
    }
}
