/*
 * Builds a request from a command string, a BaseInfo block and a parameter map. Cmd starts empty,
 * and base and param start non-null, so callers can fill param without creating it.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.ixleno.aigwxz.GwxzApplication;

import java.util.HashMap;

public class EventCallRequest {
    private String cmd = "";
    private BaseInfo base = new BaseInfo();
    private HashMap<String, Object> param = new HashMap<>();

    public BaseInfo getBase() {
        return base;
    }

    public String getCmd() {
        return cmd;
    }

    public HashMap<String, Object> getParam() {
        return param;
    }

    public void setBase(BaseInfo base) {
        this.base = base;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }

    public static class BaseInfo {
        public String unionid;
        public String version;
        public String pid;
        public String sid;
        public String deviceid;
        public String osid;
        public String lg;
        public String adtrackerid;
        public String model;
        /**
         * Filled from GwxzApplication each time a BaseInfo is created, so the application instance
         * must exist before a request is built. Installfrom is filled the same way.
         */
        public String thirduid = GwxzApplication.getInstance().getGravityClientId();
        public String df;
        public String oaid;
        public String userid;
        public String ua;

        public String installfrom = GwxzApplication.getInstance().getInstallerPackage();
    }

}
