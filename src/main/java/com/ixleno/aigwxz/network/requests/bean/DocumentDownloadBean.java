/*
 * Holds a type name, a type id and a list of file strings. It is filled either through the
 * three-argument constructor or through the no-arg constructor and setters.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class DocumentDownloadBean {
    String typeName;
    String typeId;
    List<String> fileList;

    public List<String> getFileList() {
        return fileList;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "DocumentDownloadBean{" +
                "typeName='" + typeName + '\'' +
                ", typeId='" + typeId + '\'' +
                ", fileList=" + fileList +
                '}';
    }

    /**
     * Stores the given list reference directly, so later changes to that list show up in this
     * bean.
     */
    public DocumentDownloadBean(String typeName, String typeId, List<String> fileList) {
        this.typeName = typeName;
        this.typeId = typeId;
        this.fileList = fileList;
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public DocumentDownloadBean() {
    }
}
