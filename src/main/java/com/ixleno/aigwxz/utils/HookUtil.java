/*
 * Both hooks have empty bodies, so calling them in any order, or not at all, has the same effect.
 */
package com.ixleno.aigwxz.utils;

import android.app.Application;

/**
 * Start hooks of the Application: attachContext() runs before the base context is attached,
 * initProvider() once the user has agreed to the privacy policy. No part of the app reads
 * anything they would change, so they change nothing.
 */
public class HookUtil {

    public static void attachContext() {
    }

    public static void initProvider(Application application) {
    }
}
