/*
 * A single method; what msg holds depends on code, so code is checked first.
 */
package com.ixleno.aigwxz.core.callback;

/**
 * Result of a transcription of a media link: code 2 carries the text, 3 and 4 a message.
 */
public interface RecordTransCallback {
    void onResult(int code, String msg);
}
