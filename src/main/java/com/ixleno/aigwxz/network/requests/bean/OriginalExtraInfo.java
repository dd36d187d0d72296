/*
 * Holds one selectable piece of text with an integer change type. The no-arg constructor keeps the
 * initial values declared on the fields, while the three-argument constructor replaces all three
 * at once and the setters change them one at a time.
 */
package com.ixleno.aigwxz.network.requests.bean;

//原文（补充、删减，修订）
public class OriginalExtraInfo {
    // 原文，空字符串
    private String extraText="";
    //变更类型，默认 2
    private int changeType=2;
    //是否选中
    private boolean isSelect=false;

    public int getChangeType() {
        return changeType;
    }

    public OriginalExtraInfo() {
    }

    public String getExtraText() {
        return extraText;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public OriginalExtraInfo(String extraText, int changeType, boolean isSelect) {
        this.extraText = extraText;
        this.changeType = changeType;
        this.isSelect = isSelect;
    }
}
