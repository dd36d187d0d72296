/*
 * Describes one of the user's work files: its id, stored name and display title, creation time,
 * remote URL, conversion task id and result link, password, size, numeric type code, conversion
 * status and a UI selection flag. Helper getters derive a display time, local paths under the
 * works directory, a size string and MIME types. The MIME types come once from the type code and
 * once from the file name suffix. writeToParcel, readFromParcel and the Parcel constructor share
 * one field order that must be kept in step.
 */
package com.ixleno.aigwxz.network.requests.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixleno.aigwxz.utils.CommonConfig;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.baseutils.LliL.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class WorksFileBean implements Parcelable {
    private Long fileId;
    private String fileName;
    private String fileTitle;
    private String creatTime;//文件创建日期
    private String ossUrl;


    private String taskId;//当前数据任务id
    private String downloadFile;//云端回传文件链接
    private String password;
    private double fileSize;//文件大小
    private int fileType;//文件类型      文件类型 1为pdf,2为doc,3为excel,4为ppt,5为txt,6为pdf下载下来的文档,7为图片
    private int fileSwitchResult;//文件转换状态


    /**
     * Not set by the full constructor, so it starts false. It is still parcelled, so the selection
     * survives being passed between components.
     */
    private boolean fileSelected;


    /**
     * Sets every field except fileSelected.
     */
    public WorksFileBean(Long fileId, String fileName, String fileTitle, String creatTime, String ossUrl, String taskId, String downloadFile, String password, double fileSize, int fileType, int fileSwitchResult) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileTitle = fileTitle;
        this.creatTime = creatTime;
        this.ossUrl = ossUrl;
        this.taskId = taskId;
        this.downloadFile = downloadFile;
        this.password = password;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileSwitchResult = fileSwitchResult;
    }

    public String getCreatTime() {
        return creatTime;
    }

    /**
     * Cuts 5 characters from the front and 3 from the end. For a value laid out as yyyy-MM-dd
     * HH:mm:ss (19 characters) it keeps indices 5 to 15, giving MM-dd HH:mm. Null or empty returns
     * an empty string, and any other value shorter than 8 characters makes substring throw.
     */
    public String getCreatTimeMMDDHHFF() {
        if (TextUtils.isEmpty(getCreatTime())) {
            return "";
        }
        return getCreatTime().substring(5, getCreatTime().length()-3);
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public Long getFileId() {
        return fileId;
    }

    /**
     * Appends the name directly to the works path with no separator added here; a null name gives
     * a path ending in "null".
     */
    public String getFileLocalFileNamePath() {
        return CommonConfig.getWorksPath() + getFileName();
    }
    /**
     * Same as above, but built from the display title instead of the stored name.
     */
    public String getFileLocalFileTitlePath() {
        return CommonConfig.getWorksPath() + getFileTitle();
    }

    public String getFileName() {
        return fileName;
    }

    public boolean getFileSelected() {
        return fileSelected;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getFileSizeString(){
        return FileSizeFormatter.formatFileSize(fileSize);
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Maps the numeric type code to the MIME types an intent may accept. Word, Excel and
     * PowerPoint each give both the legacy and the OpenXML type, so type 2 returns two entries.
     * Codes without a case, such as 6, return an empty array, never null.
     */
    public String[] getIntentType() {
        List<String> mimes = new ArrayList<>();
        // Starts as a zero-length array because mimes is still empty here, so toArray below
        // allocates a new array sized to the list.
        String[] mimetypes = new String[mimes.size()];
        switch (getFileType()) {
            case 1:
                mimes.add("application/pdf");
                break;
            case 2:
                mimes.add("application/msword");
                mimes.add( "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                break;
            case 3:
                mimes.add("application/vnd.ms-excel");
                mimes.add( "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                break;
            case 4:
                mimes.add("application/vnd.ms-powerpoint");
                mimes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                break;
            case 5:
                mimes.add("text/plain");
                break;
            case 7:
                mimes.add("image/*");
                break;
        }
        mimetypes = mimes.toArray(mimetypes);
        return mimetypes;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getPassword() {
        return password;
    }
    public String getReturnsTheTypeBasedOnTheSuffixName() {
        String fileSuffix = FileUtil.getFileSuffix(getFileName());
        String mimeType = "image/*";
        switch (fileSuffix){
            case "pdf":
                mimeType = "application/pdf";
                break;
            case "doc":
                mimeType = "application/msword";
                break;
            case "docx":
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case "xls":
                mimeType = "application/vnd.ms-excel";
                break;
            case "xlsx":
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case "ppt":
                mimeType = "application/vnd.ms-powerpoint";
                break;
            case "pptx":
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case "txt":
                mimeType = "text/plain";
                break;
        }
        return mimeType;
    }
    public String getTaskId() {
        return taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id distinct from any number, and readValue restores it as a Long
        // or null.
        dest.writeValue(this.fileId);
        dest.writeString(this.fileName);
        dest.writeString(this.fileTitle);
        dest.writeString(this.creatTime);
        dest.writeString(this.ossUrl);
        dest.writeString(this.taskId);
        dest.writeString(this.downloadFile);
        dest.writeString(this.password);
        dest.writeDouble(this.fileSize);
        dest.writeInt(this.fileType);
        dest.writeInt(this.fileSwitchResult);
        dest.writeByte(this.fileSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Not part of the Parcelable interface: it refills an existing instance and must read in the
     * same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.fileId = (Long) source.readValue(Long.class.getClassLoader());
        this.fileName = source.readString();
        this.fileTitle = source.readString();
        this.creatTime = source.readString();
        this.ossUrl = source.readString();
        this.taskId = source.readString();
        this.downloadFile = source.readString();
        this.password = source.readString();
        this.fileSize = source.readDouble();
        this.fileType = source.readInt();
        this.fileSwitchResult = source.readInt();
        this.fileSelected = source.readByte() != 0;
    }

    public WorksFileBean() {
    }

    /**
     * Used by CREATOR. It reads the same sequence as readFromParcel, so any added field must go
     * into all three parcel methods at the same position.
     */
    protected WorksFileBean(Parcel in) {
        this.fileId = (Long) in.readValue(Long.class.getClassLoader());
        this.fileName = in.readString();
        this.fileTitle = in.readString();
        this.creatTime = in.readString();
        this.ossUrl = in.readString();
        this.taskId = in.readString();
        this.downloadFile = in.readString();
        this.password = in.readString();
        this.fileSize = in.readDouble();
        this.fileType = in.readInt();
        this.fileSwitchResult = in.readInt();
        this.fileSelected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<WorksFileBean> CREATOR = new Parcelable.Creator<WorksFileBean>() {
        @Override
        public WorksFileBean createFromParcel(Parcel source) {
            return new WorksFileBean(source);
        }

        @Override
        public WorksFileBean[] newArray(int size) {
            return new WorksFileBean[size];
        }
    };

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
