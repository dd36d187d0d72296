/*
 * Declares named status values 1 through 5 for start, progress, pause, resume and stop, next to
 * two methods that each take an int status.
 */
package com.ixleno.aigwxz.callback;

/**
 * @desc : 状态
 **/
public interface StatusCallback {
    int STATUS_START = 1;
    int STATUS_PROGRESS = 2;
    int STATUS_PAUSE = 3;
    int STATUS_RESUME = 4;
    int STATUS_STOP = 5;

    void onStatusChange(int status);

    void onSuccess(int status);
}
