/*
 * Holds one office-file record whose string fields are filled through setters, and derives links
 * from coverurl. getDownUrl swaps the "/cover.png" tail for "/<filename>.<extension>",
 * getPreviewList swaps it for "/thumb/" and numbers prefilesize JPEG pages from 0, and getFileType
 * sorts the record into "ppt" or "word" by its extension. Both link builders catch any exception,
 * print it and fall back to an empty result instead of throwing.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.ixleno.aigwxz.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeDTO implements Serializable {
    private String cateid;
    private String catename;
    private String coverurl;
    private String extension;
    private Object filedesc;
    private String fileize;
    private String filename;
    private String filetitle;
    private String foldname;
    private String id;
    private String pagesize;
    //预览图数量
    private String  prefilesize;
    private String  resourceid;
    private String  row_number;

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getCoverurl() {
        return coverurl;
    }

    //下载地址：将封面文件名替换为 文件名.扩展名
    public String getDownUrl() {
        try {
            if(!StringUtil.isEmpty(coverurl)){
                return coverurl.replace("/cover.png","/"+filename+"."+extension);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getExtension() {
        return extension;
    }
    public String getFileType(){
        // Substring match, so "ppt" and "pptx" both give "ppt" and every other extension, such as
        // "doc" or "pdf", gives "word"; a null extension throws NullPointerException here.
        if(extension.contains("ppt")){
            return "ppt";
        }else {
            return "word";
        }
    }

    public Object getFiledesc() {
        return filedesc;
    }

    public String getFileize() {
        return fileize;
    }

    public String getFilename() {
        return filename;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public String getFoldname() {
        return foldname;
    }

    public String getId() {
        return id;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getPrefilesize() {
        return prefilesize;
    }

    //预览图列表
    public List<String> getPreviewList() {
        List<String> previewList=new ArrayList<>();
        try {
            if(!StringUtil.isEmpty(coverurl)){
                //预览图片地址：/thumb/0.jpg, /thumb/1.jpg ...
                String thumbPrefix = coverurl.replace("/cover.png", "/thumb/");
                // Example: prefilesize "3" with coverurl "a/cover.png" yields a/thumb/0.jpg,
                // a/thumb/1.jpg and a/thumb/2.jpg; "0" or a negative count yields no entries, and
                // a null or non-numeric value throws NumberFormatException, caught below, leaving
                // the list empty.
                int size=Integer.parseInt(prefilesize);
                for (int i = 0; i < size; i++) {
                   previewList.add(thumbPrefix+i+".jpg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: callers get an empty list when coverurl is empty or parsing fails.
        return previewList;
    }
    public String getResourceid() {
        return resourceid;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFiledesc(Object filedesc) {
        this.filedesc = filedesc;
    }

    public void setFileize(String fileize) {
        this.fileize = fileize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }

    public void setFoldname(String foldname) {
        this.foldname = foldname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPrefilesize(String prefilesize) {
        this.prefilesize = prefilesize;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }
}
