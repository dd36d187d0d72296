/*
 * Binds the fragment_template layout: a LinearLayout root holding a search ImageView, a
 * MagicIndicator tab strip, a header RelativeLayout and a ViewPager. inflate passes the new root
 * to bind, which looks up the four children in order and constructs the binding only when all of
 * them exist. This class does not connect the indicator to the pager.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SlideTabFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Declared as the library's MagicIndicator, so the view under m_slide_tab must be that class
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final MagicIndicator slideTab;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ViewPager viewPager;

    private SlideTabFragmentBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView searchIcon, @NonNull MagicIndicator slideTab, @NonNull RelativeLayout headerLayout, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.searchIcon = searchIcon;
        this.slideTab = slideTab;
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SlideTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so bind receives the layout root rather than parent. parent, if
        // given, only supplies LayoutParams and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideTabFragmentBinding bind(@NonNull View rootView) {
        // The order is iv_search, m_slide_tab, rl_top_header, viewpager. id tracks the current
        // lookup, so the exception names the first view missing, for example rl_top_header when
        // both the header and the pager are gone.
        int id = R.id.iv_search;
        ImageView searchIcon = rootView.findViewById(id);
        if (searchIcon != null) {
            id = R.id.m_slide_tab;
            MagicIndicator slideTab = rootView.findViewById(id);
            if (slideTab != null) {
                id = R.id.rl_top_header;
                RelativeLayout headerLayout = rootView.findViewById(id);
                if (headerLayout != null) {
                    id = R.id.viewpager;
                    ViewPager viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        return new SlideTabFragmentBinding((LinearLayout) rootView, searchIcon, slideTab, headerLayout, viewPager);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
