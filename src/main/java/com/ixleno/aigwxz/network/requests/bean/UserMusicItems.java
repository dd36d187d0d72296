/*
 * Result type extending BaseResult with a list of background music items that starts empty, never
 * null, on construction.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.ArrayList;

public class UserMusicItems extends BaseResult {

    private static final long serialVersionUID = 1L;

    public ArrayList<BgMusicItem> items;

    public UserMusicItems() {
        this.items = new ArrayList<BgMusicItem>();
    }

}
