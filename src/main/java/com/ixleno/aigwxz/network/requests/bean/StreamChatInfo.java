/*
 * Holds one chat message parsed from JSON, where Gson fills answer from either the key answer or
 * the key data, plus a selected flag changed through its setter.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.google.gson.annotations.SerializedName;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.List;

public class StreamChatInfo {

    @SerializedName(alternate = "data", value = "answer")
    public String answer = null;
    public String id;
    //不为空表示提问
    public String question;

    public StreamChatInfo chatInfo;
    public List<String> results;
    public String message;
    public int code;
    private boolean selected = false;

    /**
     * Returns question when StringUtil.isEmpty says it is not empty, otherwise answer, which may
     * itself be null.
     */
    public String getChatInfo() {
        if (!StringUtil.isEmpty(question)) {
            return question;
        }
        return answer;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
