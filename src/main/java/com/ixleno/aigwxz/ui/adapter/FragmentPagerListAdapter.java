/*
 * Feeds a ViewPager2 from a list of prebuilt fragments. The page count is the list size and
 * createFragment returns the instance stored at that position. The constructor keeps the caller's
 * list object itself, not a copy, so the default empty list is replaced.
 */
package com.ixleno.aigwxz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerListAdapter extends FragmentStateAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public FragmentPagerListAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
