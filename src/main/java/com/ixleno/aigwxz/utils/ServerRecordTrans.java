/*
 * Adapts a RecordTransCallback from the core.callback package to the ErrorCodeListener of
 * RecordTrans, so the status and text arrive at onResult. All transfer work is inherited.
 */
package com.ixleno.aigwxz.utils;

import android.app.Activity;

import com.ixleno.aigwxz.callback.ErrorCodeListener;
import com.ixleno.aigwxz.core.callback.RecordTransCallback;

/**
 * Speech to text of media the server already holds (a parsed share link's play address): the
 * link goes to the transcription service as it is.
 */
public class ServerRecordTrans extends RecordTrans {

    public ServerRecordTrans(Activity activity, RecordTransCallback callback) {
        // The cast picks the RecordTrans constructor that takes an ErrorCodeListener.
        super(activity, (ErrorCodeListener) callback::onResult);
    }
}
