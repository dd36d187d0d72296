/*
 * Holds a response with an integer code, a message, a token and a nested ResultDTO. The outer
 * class reaches the nested values only through its result field. Each getter and setter pair reads
 * or writes one field with no checks or conversion.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class ConverterResultInfo {
    private int code;
    private String msg;
    /**
     * Stays null until setResult is called or a filled instance is supplied, so callers must check
     * it before reading the nested fields.
     */
    private ResultDTO result;
    private String token;
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDTO getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Count and filesize are
     * ints while progress alone is a double, so only progress can hold fractional values.
     */
    public static class ResultDTO {
        private int count;
        private int filesize;
        private String fileurl;
        private String pdfurl;
        private double progress;
        private String status;

        public int getCount() {
            return count;
        }

        public int getFilesize() {
            return filesize;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public double getProgress() {
            return progress;
        }

        public String getStatus() {
            return status;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
