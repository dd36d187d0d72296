/*
 * Serves fragments to a ViewPager from an owned list that setFragments replaces wholesale. Item
 * ids and positions are derived so the pager drops old pages instead of reusing them, and by
 * default only the visible fragment is resumed.
 */
package com.ixleno.aigwxz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager's pages from a list of fragments, one page each, in list order.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Offset added to item ids that grows by the old page count on each replacement: three pages
     * with ids 0 to 2 are followed by pages whose ids start at 3, so no old fragment tagged by id
     * is found again.
     */
    private long baseId = 0;

    public PagerAdapter(@NonNull FragmentManager fm) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public PagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /** Replaces the pages; call before the adapter is set on the pager or notify afterwards. */
    public void setFragments(List<Fragment> fragments) {
        baseId += this.fragments.size();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list reports POSITION_NONE so the pager removes it.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
