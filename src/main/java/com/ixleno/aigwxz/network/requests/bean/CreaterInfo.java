/*
 * Serializable public-field holder that nests further CreaterInfo entries in createrInfos. Limits,
 * indexes and flags are unchecked plain values, so callers must enforce any range.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;
import java.util.List;

public class CreaterInfo implements Serializable {
    public String title;
    public String key;
    public boolean isNumber;
    public boolean isShowStar;
    public int type;
    public List<CreaterInfo> createrInfos;
    public String[] infos;
    public int index;
    public boolean isLimitNumber;
    public int limit;
    public String hintStr;
    public List<String> examples;
    public int promptIndex;
    public int inputHeight;
}
