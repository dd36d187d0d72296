/*
 * Same shape as CodeMessageListener: one method taking an int code and a message.
 */
package com.ixleno.aigwxz.callback;

/**
 * @desc : 错误回调
 **/
public interface ErrorCodeListener {
    void onError(int code, String errorMsg);
}
