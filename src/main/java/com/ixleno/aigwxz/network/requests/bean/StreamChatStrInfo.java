/*
 * Holds a streamed chat message whose answer arrives as a plain string under the key answer or
 * data, together with id, question, nested chat info, results, message, code and a selected flag.
 * getChatInfo gives callers the answer text. The nested Data class models one chunk, with a
 * sentence id, result, ban round, and end and clear-history flags reached through getters and
 * setters.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatStrInfo {

    @SerializedName(alternate = "data", value = "answer")
    public String answer = null;
    public String id;
    public String question;

    public StreamChatStrInfo chatInfo;
    public List<String> results;
    public String message;
    public int code;
    private boolean selected = false;

    public String getChatInfo() {
        // Returns answer as it is, or an empty string when it is null, so callers never receive
        // null; an empty answer is returned unchanged.
        if (answer!=null){
            return answer;
        }
        return "";
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
    public static class Data {
        private String sentenceId;
        private String result;

        private String banRound;
        private boolean isEnd;

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        private boolean needClearHistory;

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public String getBanRound() {
            return banRound;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }

        public String getResult() {
            return result;
        }

        public String getSentenceId() {
            return sentenceId;
        }
    }

}
