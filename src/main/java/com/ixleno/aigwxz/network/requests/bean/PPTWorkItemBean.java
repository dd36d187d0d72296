/*
 * Holds one generated presentation record, mostly through plain getters and setters. Three getters
 * derive display values: getCoverLinkAll resolves a full cover image URL, getPptName falls back to
 * mainIdea, and getTime prefers updateTime over createTime. getCoverLinkAll can overwrite
 * coverLink, so getCoverLink returns the composed URL once it has run.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;

public class PPTWorkItemBean {
    private String coverLink;
    private String createTime;
    private int delFlag;
    private String fileUrl;
    private String  id;
    private String jsonFileUrl;
    private String mainIdea;
    private String newCoverLink;
    private String outlineId;
    private String pptName;
    private int status;
    private String taskId;
    private String templateId;
    private String traceId;
    private String type;
    private String updateTime;
    private String  userId;

    public String getCoverLink() {
        return coverLink;
    }
    /**
     * Resolution order: a non-empty newCoverLink wins; otherwise a coverLink that contains "http"
     * is returned as is; otherwise the relative coverLink is joined to a prefix, either the stored
     * PPT_LINK_WORK value or, when that is empty, the remote config's PPT base URL.
     */
    public String getCoverLinkAll() {
        if(StringUtil.isNotEmpty(getNewCoverLink())){
            return getNewCoverLink();
        }
        if(StringUtil.isEmpty(coverLink)||!coverLink.contains("http")){
            String ppt_link_work = (String)SPUtils.get("PPT_LINK_WORK", "");
            if(StringUtil.isEmpty(ppt_link_work)){
                // This branch returns the joined URL without saving it, so coverLink stays
                // relative and is joined again on the next call.
                return RemoteConfig.getInstance().getPptBaseUrl()+getCoverLink();
            }else {
                coverLink=ppt_link_work+"templates/"+ getTemplateId()+"/images/"+ getCoverLink();
            }
        }
        return coverLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getJsonFileUrl() {
        return jsonFileUrl;
    }

    public String getMainIdea() {
        return mainIdea;
    }

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getPptName() {
        // When StringUtil.isEmpty reports pptName empty, mainIdea stands in as the name, and it
        // may itself be null.
        if(StringUtil.isEmpty(pptName)){
            return mainIdea;
        }
        return pptName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTemplateId() {
        return templateId;
    }
    //获取最新的时间，优先 时间为更新时间，时间为更空时使用创建时间展示
    public String getTime() {
          String time=updateTime;
          if(StringUtil.isEmpty(updateTime)){
              time=createTime;
          }
          return time;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonFileUrl(String jsonFileUrl) {
        this.jsonFileUrl = jsonFileUrl;
    }

    public void setMainIdea(String mainIdea) {
        this.mainIdea = mainIdea;
    }

    public void setNewCoverLink(String newCoverLink) {
        this.newCoverLink = newCoverLink;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
