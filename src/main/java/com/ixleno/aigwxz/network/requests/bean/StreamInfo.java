/*
 * Pairs a role string, given to the constructor and expressible with the USER, ASSISTANT or load
 * constants, with content that stays null until setContent is called.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.Objects;

public class StreamInfo {
    public static final String USER = "user";
    public static final String ASSISTANT = "assistant";
    public static final String load = "load";

    private String role;
    private String content;

    public StreamInfo(String role) {
        this.role = role;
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

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamInfo that = (StreamInfo) o;
        // Compares content and role, so two user messages both holding hi are equal and get the
        // same hashCode; changing either field while the object is stored in a hash set changes
        // its hash.
        return Objects.equals(content, that.content) && Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, role);
    }
}
