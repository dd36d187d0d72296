/*
 * Mutable, Serializable holder of one audio file; LocalMusic fills it from the media store.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

/**
 * A picked audio file: its path, name, title, duration in milliseconds and size text.
 */
public class Mp3Info implements Serializable {
    /**
     * LocalMusic stores the file path from the media store's data column here.
     */
    private String url;
    private String fileName;
    private String title;
    /**
     * Milliseconds, the unit LocalMusic.formatTime expects.
     */
    private long duration;
    /**
     * Already formatted text such as "1500KB", not a byte count.
     */
    private String fileSize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
