// Stand-in for the one-click phone login SDK's log reporter (plain: nothing is reported).
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    public void setLoggerEnable(boolean enable) {
    }
}
