/*
 * Tree-shaped holder: data and mode each hold further ModelBean entries, so one class stands for
 * both a group and its items. HotNum and orderNum arrive as strings, so ordering or counting by
 * them needs a parse by the caller.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.ArrayList;
import java.util.List;

public class ModelBean {
    private String iconUrl;
    private String plateName;
    private String hotNum;
    private String orderNum;
    private String type;
    private String plateCode;
    /**
     * Typed as ArrayList rather than List, so the setters accept only ArrayList instances. Both
     * lists are null until set.
     */
    private ArrayList<ModelBean> data;
    private ArrayList<ModelBean> mode;
    private List<String> tags;
    /**
     * Public and without accessors, unlike the other fields.
     */
    public String name;
    /**
     * Defaults to false and is changed within this class only by setSelected.
     */
    private boolean selected = false;


    public ArrayList<ModelBean> getData() {
        return data;
    }

    public String getHotNum() {
        return hotNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ArrayList<ModelBean> getMode() {
        return mode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setData(ArrayList<ModelBean> data) {
        this.data = data;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMode(ArrayList<ModelBean> mode) {
        this.mode = mode;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }
}
