/*
 * Holds one chat message with an id, role, content, thinking text and a sensitive-words flag;
 * isValidForContext decides whether the message may be sent back as context.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class StreamInfoV2 {
    public static final String USER = "user";
    public static final String ASSISTANT = "assistant";
    public static final String load = "load";

    /**
     * LOAD holds loading, the value isValidForContext excludes; the lowercase load constant holds
     * a different string.
     */
    public static final String LOAD = "loading";


    private String messageId;
    private String role;
    private String content;

    private String thinkingContent;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getThinkingContent() {
        return thinkingContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThinkingContent(String thinkingContent) {
        this.thinkingContent = thinkingContent;
    }

    private boolean sensitiveWords = false;


    public StreamInfoV2() {
    }

    public StreamInfoV2(String role) {
        this.role = role;
    }

    public boolean isSensitiveWords() {
        return sensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    /**
     * @return 是否可用于上下文请求
     */
    public boolean isValidForContext() {
        // Requires a non-null role: an instance made with the no-argument constructor without
        // setRole throws NullPointerException here. A message flagged as sensitive, in the loading
        // role, or with null content is rejected.
        return !sensitiveWords &&
                !getRole().equals("loading") &&
                getContent() != null;
    }
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public static final String ERROR = "error";


}
