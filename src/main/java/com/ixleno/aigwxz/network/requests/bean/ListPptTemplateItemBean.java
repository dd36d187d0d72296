/*
 * Builds cover and file URLs for one template item. A base link stored under the PPT_LINK
 * preference wins, and RemoteConfig's base URL is the fallback when that preference is empty.
 * Equals and hashCode both use only id.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.ixleno.aigwxz.account.RemoteConfig;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.Objects;

public class ListPptTemplateItemBean {
    private int sizef;
    private String status;
    private String coverLink;
    private String md5;
    private String json_file_url;
    private String id;
    private String cover;
    private int sizey;
    private String applyType;
    private String fileName;

    /**
     * Two items with the same id are equal even if every other field differs, and two items with
     * null ids are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPptTemplateItemBean that = (ListPptTemplateItemBean) o;
        return Objects.equals(id, that.id);
    }

    public String getApplyType() {
        return applyType;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverLink() {
        return coverLink;
    }
    /**
     * Returns coverLink unchanged when it already contains http; otherwise it builds one. Example:
     * with PPT_LINK set to a base b, id 7 and cover c.png, the result is b followed by
     * templates/7/images/c.png.
     */
    public String getCoverLinkAll() {
        if (StringUtil.isEmpty(coverLink) || !coverLink.contains("http")){
            String pptLink = (String) SPUtils.get("PPT_LINK", "");
            if (StringUtil.isEmpty(pptLink)){
                // Here the result is returned but not saved in coverLink, so this branch rebuilds
                // it on every call.
                return RemoteConfig.getInstance().getPptBaseUrl()+getCover();
            }
            // Saved into coverLink, so later calls return it through the first check even if
            // PPT_LINK changes afterwards.
            coverLink = pptLink+"templates/"+id+"/images/"+getCover();
        }
        return coverLink;
    }

    /**
     * Unlike getCoverLinkAll, this never caches and ignores coverLink. With a stored link it puts
     * templates/id/ before view_ and the file name; without one it appends view_ and the name
     * straight to the RemoteConfig base URL, with no id.
     */
    public String getFileLink() {
        String pptLink = (String) SPUtils.get("PPT_LINK", "");
        if (StringUtil.isEmpty(pptLink)){
            return  RemoteConfig.getInstance().getPptBaseUrl()+"view_"+getFileName();
        }
        return pptLink+"templates/"+id+"/view_"+getFileName();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameNotExt() {
        return FileUtil.getFileNameNoEx(getFileName());
    }

    public String getId() {
        return id;
    }

    public String getJson_file_url() {
        return json_file_url;
    }

    public String getMd5() {
        return md5;
    }

    public int getSizef() {
        return sizef;
    }

    public int getSizey() {
        return sizey;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJson_file_url(String json_file_url) {
        this.json_file_url = json_file_url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSizef(int sizef) {
        this.sizef = sizef;
    }

    public void setSizey(int sizey) {
        this.sizey = sizey;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
