/*
 * Models one streamed chat response: Gson fills data from the key data or answer. The nested Data
 * carries the chunk text, end and clear-history flags, moderation results, and input, output and
 * reasoning content. Callers read the text through getChatInfo and classify the response through
 * the three code checks. Because code is declared as Object, the JSON value decides its runtime
 * type, so each check compares String.valueOf(code) rather than the raw value.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatInfoV2 {
    @SerializedName(alternate = "answer", value = "data")
    public Data data;
    public String id;
    public String platform;
    public String question;
    public StreamChatInfo chatInfo;
    public List<String> results;
    /**
     * Declared as Object so both numeric and string codes parse; Gson turns a JSON number here
     * into a Double, which prints as 0.0 for zero.
     */
    public Object code;
    public String msg;
    public String message;
    /**
     * Returns data's result, which can be null, or an empty string when data is absent.
     */
    public String getChatInfo() {
        if (data != null) {
            return data.getResult();
        }
        return "";
    }
    public static class Data {
        private String sentenceId;
        public boolean isIsEnd() {
            return isEnd;
        }
        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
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

        private String banRound;

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public String getBanRound() {
            return banRound;
        }

        private boolean isEnd;
        private boolean needClearHistory;
        private String result;

        /**
         * Boxed, so a response without a pass key leaves null rather than false.
         */
        private Boolean pass;

        public void setPass(Boolean pass) {
            this.pass = pass;
        }

        public Boolean getPass() {
            return pass;
        }
        public List<String> getIllegalTexts() {
            return illegalTexts;
        }

        public String getVendor() {
            return vendor;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        private List<String> illegalTexts;
        private String vendor;
        private String suggestion;

        private String inputContent;
        private String outputContent;
        private String reasoningResult;

        public void setReasoningResult(String reasoningResult) {
            this.reasoningResult = reasoningResult;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent;
        }

        public void setOutputContent(String outputContent) {
            this.outputContent = outputContent;
        }

        public String getReasoningResult() {
            return reasoningResult;
        }

        public String getInputContent() {
            return inputContent;
        }

        public String getOutputContent() {
            return outputContent;
        }

        public void setIllegalTexts(List<String> illegalTexts) {
            this.illegalTexts = illegalTexts;
        }
    }

    public boolean isSensitiveWordError() {
        // String.valueOf turns a null code into the text null, so this returns false instead of
        // throwing.
        return "AW-200100".equals(String.valueOf(code));
    }

    public boolean isQuotaExceeded() {
        return "400".equals(String.valueOf(code));
    }

    public boolean isSuccess() {
        if (code == null) return false;
        // Accepts both the text 0 and 0.0; the second is how a numeric zero parsed into Object
        // prints.
        return "0".equals(String.valueOf(code)) || "0.0".equals(String.valueOf(code));
    }
}
