/*
 * Holds one record from the request layer: its text and text length, title, status, creation time,
 * duration, storage and download links, task id, audio and text file names, fee, paid flag and
 * export type. Instances are built either through the full constructor or through the no-argument
 * constructor plus setters. No method derives one field from another. Equality and hashing rest on
 * id alone, so collections treat records sharing an id as one item. The class is Serializable with
 * a fixed serialVersionUID.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;
import java.util.Objects;

public class RecordData implements Serializable {
    /**
     * Fixed so that serialized records are matched to this class by this constant instead of by
     * one computed from the class shape; changing it makes earlier serialized records fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7469021523456982348L;
    private Long id;
    private String text;
    private int textLength;
    private String title;
    private String status;
    private String creatTime;
    private long duration;
    private String ossUrl;
    private String downloadUrl;
    private String taskId;
    private String audioName;
    private String txtFileName;
    private int fee;
    private boolean isPaid;
    private String exportType;

    public RecordData(){}

    /**
     * Assigns every field in parameter order; textLength and duration are stored as given and are
     * not derived from text.
     */
    public RecordData(Long id, String text, int textLength, String title, String status, String creatTime, long duration, String ossUrl, String downloadUrl, String taskId, String audioName, String txtFileName, int fee, boolean isPaid, String exportType) {
        this.id = id;
        this.text = text;
        this.textLength = textLength;
        this.title = title;
        this.status = status;
        this.creatTime = creatTime;
        this.duration = duration;
        this.ossUrl = ossUrl;
        this.downloadUrl = downloadUrl;
        this.taskId = taskId;
        this.audioName = audioName;
        this.txtFileName = txtFileName;
        this.fee = fee;
        this.isPaid = isPaid;
        this.exportType = exportType;
    }

    @Override
    public String toString() {
        // Lists every field, including the full text, so the output grows with the record's text.
        return "RecordInfo{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", textLength=" + textLength +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", duration=" + duration +
                ", ossUrl='" + ossUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", taskId='" + taskId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", txtFileName='" + txtFileName + '\'' +
                ", fee=" + fee +
                ", isPaid=" + isPaid +
                ", exportType='" + exportType + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // RecordData, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        RecordData that = (RecordData) o;
        // Only id decides: records with id 5 and id 5 are equal even when their titles differ, and
        // two records whose ids are both null are equal too.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals; changing id while the record is a HashMap
        // key or sits in a HashSet leaves it in the wrong bucket.
        return Objects.hash(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTextLength() {
        return textLength;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }
    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * getIsPaid/setIsPaid and isPaid/setPaid are two accessor pairs over the same field, so a
     * value written through either pair is read back by both.
     */
    public boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean paid) {
        this.isPaid = paid;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }
}
