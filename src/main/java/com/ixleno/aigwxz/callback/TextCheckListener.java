/*
 * Reports a check result as an int state, a list of type strings and an address.
 */
package com.ixleno.aigwxz.callback;

import java.util.List;

/**
 * @desc : 文本状态回调
 **/
public interface TextCheckListener {

    void checkText(int state , List<String> types , String address);
}
