/*
 * Holds the ordered tab titles and the ViewPager for the title-navigator subclasses, which build
 * one title view per index and switch pages on click; getCount is simply the number of titles.
 */
package com.ixleno.aigwxz.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class BaseTitleNavigatorAdapter extends CommonNavigatorAdapter {

    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager = null;


    /**
     * Appends in array order and keeps duplicates; nothing here notifies the navigator, so a
     * change shows only once the navigator rebuilds its titles.
     */
    public void addTitles( String[] titles ) {
        this.titles.addAll( Arrays.asList( titles ) );
    }

    public void addTitles( List<String> titles ) {
        this.titles.addAll( titles );
    }

    /** Replaces the titles with these. */
    public void setTitles( String[] titles ) {
        this.titles.clear();
        addTitles( titles );
    }

    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }


}
