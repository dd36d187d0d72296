/*
 * Drives a MediaRecorder that writes AAC audio in an MPEG-4 container to a file in the temp
 * folder, then hands that file to RecordTrans and forwards its outcome to the OnTranslateListener.
 * The recorder field is the shared state: it is non-null only between a successful startDialog and
 * the next stop, cancel or failure. stopDialog returns early while it is null, and cancelDialog
 * skips the recorder steps. Calls are meant to come as startDialog, then one of stopDialog or
 * cancelDialog.
 */
package com.ixleno.aigwxz.utils;

import android.app.Activity;
import android.media.MediaRecorder;

import com.ixleno.aigwxz.callback.ErrorCodeListener;
import com.ixleno.aigwxz.common.listener.OnTranslateListener;

import java.io.File;
import java.io.IOException;

/**
 * Speech to text while recording: the microphone is recorded to a file between startDialog and
 * stopDialog; on stop the recording is transcribed (RecordTrans) and its text is the final
 * result. A failed recording or transcription ends as a timeout, which asks the user to record
 * again. cancelDialog drops the recording.
 */
public class AliRealTimeRecord {

    private final Activity activity;
    private final OnTranslateListener listener;
    private MediaRecorder recorder;
    private File output;

    public AliRealTimeRecord(Activity activity, OnTranslateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startDialog() {
        // The millisecond timestamp gives each recording its own file name in the temp folder.
        output = new File(CommonConfig.getTmpPath(), "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // The setters run in the order MediaRecorder requires (source, format, encoder, output
        // file) before prepare and start. A call out of order throws IllegalStateException, which
        // the RuntimeException branch catches.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Releasing here leaves recorder null, so a later stopDialog returns at once and never
            // transcribes a file that was not recorded.
            release();
            listener.onTimeout(e.getMessage());
        }
    }

    public void stopDialog() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when it
            // is called right after start. The file is still passed to RecordTrans, and any status
            // other than STATUS_TEXT reaches onTimeout.
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
        }
        release();
        // The recorder is released before transcription starts, so the microphone is free while
        // RecordTrans works on the finished file. The cast fixes the lambda's type as
        // ErrorCodeListener.
        new RecordTrans(activity, (ErrorCodeListener) (status, content) -> {
            if (status == RecordTrans.STATUS_TEXT) {
                listener.onFinalResult(content);
            } else {
                listener.onTimeout(content);
            }
        }).startRecordTrans(output.getAbsolutePath(), true);
    }

    public void cancelDialog() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded
            }
            release();
        }
        if (output != null) {
            // This runs even when recorder is already null, so a cancel after a failed start still
            // removes any file that was begun. The result of delete is ignored.
            output.delete();
        }
    }

    /**
     * Callers must check that recorder is non-null first. Setting it to null marks the session as
     * ended for stopDialog and cancelDialog.
     */
    private void release() {
        recorder.release();
        recorder = null;
    }
}
