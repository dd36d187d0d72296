/*
 * Loads three lists from bundled JSON data files on first access and caches them in the singleton:
 * category sorts, work-place sorts and tools. Lookups by prompt id search categories first and
 * then work places, and requireSort shows a toast when neither list matches. Tool favorites are
 * stored as a JSON list of integer ids under one preference key. addCollected and removeCollected
 * rewrite that list and set the cached tool's selected flag, which getTools also sets from the
 * stored ids when it loads.
 */
package com.ixleno.aigwxz.account;

import android.text.TextUtils;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.network.requests.bean.SortInfo;
import com.ixleno.aigwxz.network.requests.bean.ToolsBean;
import com.ixleno.aigwxz.utils.FileUtil;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类Sort存储管理类
 *
 * 功能：
 * 1. 管理分类Sort
 * 2. 管理工作场景Sort
 * 3. 管理工具数据及收藏状态
 */
public class SortRepository implements ActivityCallback {
    /**
     * 分类Sort列表
     */
    List<SortInfo> sorts = new ArrayList<>();
    /**
     * Marked volatile so that the unlocked check in getInstance sees a fully built repository.
     */
    private static volatile SortRepository instance;

    /**
     * 工作场景列表
     */
    List<SortInfo> workPlaces = new ArrayList<>();

    /**
     * 工具列表
     */
    List<ToolsBean> tools = new ArrayList<>();

    public static SortRepository getInstance() {
        if (instance == null) {
            synchronized (SortRepository.class) {
                if (instance == null) {
                    instance = new SortRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first matching work place or null; promptId must not be null, because equals is
     * called on it.
     */
    public SortInfo findWorkPlaceById(String promptId) {
        List<SortInfo> workPlaces = getWorkPlaces();
        for (SortInfo placeInfo : workPlaces) {
            if (promptId.equals(placeInfo.promptId)) {
                return placeInfo; // 找到工作场景配置信息
            }
        }
        return null;
    }

    public List<SortInfo> getWorkPlaces() {
        // An empty list doubles as the not-yet-loaded marker, so a file with no sorts is re-read
        // on every call.
        if (workPlaces.isEmpty()) {
            SortInfo sort = GsonUtils.jsonToBean(FileUtil.readJson(GwxzApplication.getInstance(), "work_place.data"),SortInfo.class);
            workPlaces.addAll(sort.sorts);
        }
        return workPlaces;
    }

    /**
     * 移除重点关注
     * @param id 工具id
     */
    public void removeCollected(Integer id) {
        String collect = (String) SPUtils.get("sort_assistant_collect", "");
        // With nothing stored there is nothing to remove, and the cached selected flags are left
        // untouched.
        if (TextUtils.isEmpty(collect)) {
            return;
        }
        List<Integer> collectedIds = GsonUtils.jsonToList(collect, Integer.class);
        // Because id is an Integer, this is remove(Object), which drops the first element equal to
        // the value: removing 3 from [5, 3] leaves [5], not [5, 3] minus index 3.
        collectedIds.remove(id);
        SPUtils.put("sort_assistant_collect", GsonUtils.beanToJson(collectedIds));
        for(ToolsBean tool : getTools()){
            if(id==tool.id){
                tool.selected = false;
                break;
            }
        }
    }

    public List<ToolsBean> getTools() {
        // Tools are parsed once; when no ids are stored, each tool keeps the selected value it was
        // parsed with.
        if (tools.isEmpty()) {
            // 已收藏的工具id，用于标记重点关注
            List<Integer> collectedIds = null;
            String collect = (String) SPUtils.get("sort_assistant_collect","");
            if (!TextUtils.isEmpty(collect)){
                 collectedIds = GsonUtils.jsonToList(collect, Integer.class);
            }
            List<ToolsBean> datas = GsonUtils.jsonToList( FileUtil.readJson(GwxzApplication.getInstance(), "sort_assistant.data"),ToolsBean.class);
            for (ToolsBean data : datas) {
                if(collectedIds!=null){
                    data.selected = collectedIds.contains(data.id);
                }
                tools.add(data);
            }
        }
        return tools;
    }

    /**
     * Searches categories first and then work places; if neither matches, it shows a toast
     * containing the id and returns null.
     */
    public SortInfo requireSort(String promptId) {
        SortInfo sort = SortRepository.getInstance().findSortById(promptId);
        if (sort == null) {
            sort = SortRepository.getInstance().findWorkPlaceById(promptId);
            if(sort==null){
                showToast(promptId+"异常，请联系客服");
                return null;
            }
        }
        return sort;
    }

    public SortInfo findSortById(String promptId) {
        List<SortInfo> sorts = getSorts();
        for (SortInfo sort : sorts) {
            if (promptId.equals(sort.promptId)) {
                return sort;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, holding the cached tools whose selected flag is set.
     */
    public List<ToolsBean> getCollectedTools() {
        List<ToolsBean> collected = new ArrayList<>();
        List<ToolsBean> tools = getTools();
        for (ToolsBean tool : tools) {
            if (tool.selected) {
                collected.add(tool);
            }
        }
        return collected;
    }

    public void addCollected(Integer id) {
        String collect = (String) SPUtils.get("sort_assistant_collect", "");
        List<Integer> collectedIds = null;
        if (TextUtils.isEmpty(collect)) {
            collectedIds = new ArrayList<>();
        } else {
            collectedIds = GsonUtils.jsonToList(collect, Integer.class);
        }
        // Appends without checking for an existing entry, so calling this twice stores the id
        // twice, and each removeCollected call removes only one occurrence.
        collectedIds.add(id);
        SPUtils.put("sort_assistant_collect", GsonUtils.beanToJson(collectedIds));
        // The id is saved even when no cached tool matches it; otherwise only the first matching
        // tool is flagged.
        for(ToolsBean tool : getTools()){
            if(id==tool.id){
                tool.selected = true;
                return;
            }
        }
    }

    public List<SortInfo> getSorts() {
        if (sorts.isEmpty()) {
            SortInfo sort = GsonUtils.jsonToBean(FileUtil.readJson(GwxzApplication.getInstance(), "sort.data"),SortInfo.class);
            sorts.addAll(sort.sorts);
        }
        return sorts;
    }

}
