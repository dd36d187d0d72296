/*
 * Picks a real-time recording backend from the remote record type once, at construction, and
 * forwards start, stop and cancel to it. Only type 1 creates an AliRealTimeRecord; for any other
 * type every call does nothing.
 */
package com.ixleno.aigwxz.utils;

import android.app.Activity;

import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.common.listener.OnTranslateListener;

public class RealTimeRecordTrans {
    int type;
    AliRealTimeRecord aliRealTimeRecord;
    OnTranslateListener onTranslateListener;

    public RealTimeRecordTrans(Activity activity, OnTranslateListener onTranslateListener) {
        this.onTranslateListener = onTranslateListener;
        // The type is read once, so later remote config changes do not affect this instance.
        type = RemoteConfig.getInstance().getRecordType();
        if (type == 1) {
            aliRealTimeRecord = new AliRealTimeRecord(activity, onTranslateListener);
        }
    }

    public void cancelRecord() {
        if (type == 1) {
            aliRealTimeRecord.cancelDialog();
        }
    }

    public void startRecord() {
        if (type == 1) {
            aliRealTimeRecord.startDialog();
        }
    }

    public void stopRecord() {
        if (type == 1) {
            aliRealTimeRecord.stopDialog();
        }
    }
}
