/*
 * Describes one tool entry: an id, a display name, an optional sub-title, a resource id and the
 * Activity class to open for it.
 */
package com.ixleno.aigwxz.network.requests.bean;

import android.app.Activity;

/**
 * 每个Activity的标题以及传送class类
 */
public class ToolsData {
    public int id;
    public String name;
    public String title ;// 有子title
    public int resId;
    public Class<? extends  Activity> activityClass;


    /**
     * Leaves title null, for entries that have no sub-title.
     */
    public ToolsData(int id, String name , int resId, Class<? extends android.app.Activity> activityClass) {
        this.id = id;
        this.name = name;
        this.resId = resId;
        this.activityClass = activityClass;
    }
    public ToolsData(int id, String name , String title , int resId, Class<? extends android.app.Activity> activityClass) {
        this.id = id;
        this.name = name;
        this.title = title;//有子title
        this.resId = resId;
        this.activityClass = activityClass;
    }


}
