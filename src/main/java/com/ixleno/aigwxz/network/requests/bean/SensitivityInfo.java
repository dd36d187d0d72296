/*
 * Public-field holder whose data, hits and wordHitPositions lists nest further instances of the
 * same type.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class SensitivityInfo {
    public String keyword;
    public int conclusionType;
    public String error_msg;
    public int error_code;
    public List<SensitivityInfo> data;
    public List<SensitivityInfo> hits;
    public List<SensitivityInfo> wordHitPositions;
}
