/*
 * Runs the text pre-check that screens call before sending text for generation. sensitivityCheck
 * posts to the main looper and returns at once, so the listener always runs later, even when the
 * caller is already on the main thread. It receives state 0, an empty list and the unchanged text.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixleno.aigwxz.callback.TextCheckListener;

import java.util.ArrayList;

/**
 * Pre-check of a text before it is sent for generation. The check belongs to a vendor
 * text-censor service, which is not rebuilt here (plain stand-in): every text is reported as
 * passed (state 0) on the main thread. Sensitive words are still rejected by the backend's reply
 * to the generation request itself (illegalTexts / "AW-200100"), which the screens handle.
 * States the callers read: 0 passed, 1 sensitive text found, other values the check failed.
 */
public class SensitivityCheckUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void sensitivityCheck(Context context, String text, TextCheckListener listener) {
        MAIN.post(() -> listener.checkText(0, new ArrayList<>(), text));
    }
}
