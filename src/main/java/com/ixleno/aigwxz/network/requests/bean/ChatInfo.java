/*
 * Holds a chat reply in public fields.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of the chat commands: code 200 is success; data nests the result texts and any flagged
 * words.
 */
public class ChatInfo {
    public int code;
    public String message;
    /**
     * Typed as ChatInfo itself, so results and illegalTexts are read from data rather than from
     * the outer object.
     */
    public ChatInfo data;
    public List<String> results;
    public List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
