/*
 * Callback through which a file transcription reports a status and its content.
 */
package com.ixleno.aigwxz.trans.callback;

/**
 * Result of a file transcription: status 2 carries the text, 3 and 4 a message.
 */
public interface RecordTransCallback {
    void onResult(int status, String content);
}
