/*
 * onTimeout also passes a String, so text can still arrive along with a timeout.
 */
package com.ixleno.aigwxz.common.listener;

/**
 * Text of a live speech recognition: partial text while speaking, the final text of a sentence,
 * and a timeout when nothing more is heard.
 */
public interface OnTranslateListener {
    void onPartialResult(String result);

    void onFinalResult(String result);

    void onTimeout(String result);
}
