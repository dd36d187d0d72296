// Stand-in for the mingyang common SDK's ad/event reporting (plain: reports nothing).
package com.mingyang.common.report;

import android.content.Context;

public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object callback) {
    }

    public void initAd(Context context, Object callback) {
    }

    public void reportEvent(Context context, String eventType, String action, String eventValue, Object callback) {
    }

    public void reportPay(Context context, Object callback) {
    }

    public void startSession(Context context, Object callback) {
    }
}
