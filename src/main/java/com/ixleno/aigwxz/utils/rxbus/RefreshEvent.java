/*
 * Carries one bus message: a type string set by the sole constructor, plus optional payload
 * fields. A sender fills the payload through setters, and a receiver reads it back through
 * getters. Only type is set at construction, so every other getter returns null, or 0 for index,
 * until its setter runs. The payloads cover an index, an audio item, a PPT template, an id with a
 * trade number, a coupon, a stepwise writing draft, a condition list and a size string.
 */
package com.ixleno.aigwxz.utils.rxbus;

import com.ixleno.aigwxz.network.requests.bean.CouponInfos;
import com.ixleno.aigwxz.network.requests.bean.ListPptTemplateItemBean;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;

import java.util.List;

public class RefreshEvent {
    /**
     * Public and mutable, so code can read or reassign it directly; no getter exists and the
     * constructor is the only place here that sets it.
     */
    public String type;
    public int index;
    /**
     * mp3Info and template are package-private, so classes in this package can reach them without
     * their getters and setters.
     */
    Mp3Info mp3Info;
    ListPptTemplateItemBean template;
    private String id;
    private String tradeno;

    private CouponInfos coupon;

    private String stepWriteTitle;

    private String stepWriteTopic;

    private String stepWriteKeyword;

    private String stepWriteSummary;

    /**
     * The list setters store the reference passed in, so later changes to the caller's list show
     * through the getters.
     */
    private List<String> stepWriteOutline;

    private String stepWriteResult;

    private List<String> condition;

    private String numSize;

    public List<String> getCondition() {
        return condition;
    }

    public void setCondition(List<String> condition) {
        this.condition = condition;
    }

    public void setNumSize(String numSize) {
        this.numSize = numSize;
    }

    public String getNumSize() {
        return numSize;
    }

    public String getStepWriteTitle() {
        return stepWriteTitle;
    }

    public void setStepWriteTitle(String stepWriteTitle) {
        this.stepWriteTitle = stepWriteTitle;
    }

    public String getStepWriteTopic() {
        return stepWriteTopic;
    }

    public void setStepWriteTopic(String stepWriteTopic) {
        this.stepWriteTopic = stepWriteTopic;
    }

    public String getStepWriteKeyword() {
        return stepWriteKeyword;
    }

    public void setStepWriteKeyword(String stepWriteKeyword) {
        this.stepWriteKeyword = stepWriteKeyword;
    }

    public String getStepWriteSummary() {
        return stepWriteSummary;
    }

    public void setStepWriteSummary(String stepWriteSummary) {
        this.stepWriteSummary = stepWriteSummary;
    }

    public List<String> getStepWriteOutline() {
        return stepWriteOutline;
    }

    public void setStepWriteOutline(List<String> stepWriteOutline) {
        this.stepWriteOutline = stepWriteOutline;
    }

    public String getStepWriteResult() {
        return stepWriteResult;
    }

    public void setStepWriteResult(String stepWriteResult) {
        this.stepWriteResult = stepWriteResult;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public CouponInfos getCoupon() {
        return coupon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getTradeno() {
        return tradeno;
    }

    public ListPptTemplateItemBean getTemplate() {
        return template;
    }

    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;
    }

    /**
     * Only constructor: there is no no-argument form, so every event must name its type.
     */
    public RefreshEvent(String type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }
}
