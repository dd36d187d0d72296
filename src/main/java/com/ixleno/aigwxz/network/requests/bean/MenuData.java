/*
 * Pairs an int menuImgId with a menu name string, read and written through plain getters and
 * setters.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class MenuData {
    private int menuImgId;
    private String menuName;

    public int getMenuImgId() {
        return menuImgId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuImgId(int menuImgId) {
        this.menuImgId = menuImgId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
