/*
 * Binds the activity_extract_copy layout, whose ConstraintLayout root holds a MagicIndicator, a
 * ViewPager and a title bar view. bind looks the three up in order. The title bar view is passed
 * to TitleBarBinding2.bind and kept as that nested binding rather than as a raw view. Both inflate
 * overloads load the layout and feed its root to bind, so every path goes through the same checks.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewPagerTabBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final MagicIndicator tabIndicator;

    /**
     * Nested binding built from the view found at R.id.titleBar, not the view itself.
     */
    @androidx.annotation.NonNull
    public final TitleBarBinding2 titleBar;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    private ViewPagerTabBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull MagicIndicator tabIndicator,
            @androidx.annotation.NonNull TitleBarBinding2 titleBar,
            @androidx.annotation.NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewPagerTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ViewPagerTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the layout root; a parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_extract_copy, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ViewPagerTabBinding bind(@androidx.annotation.NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves the id of whichever view was checked
            // last.
            id = R.id.tabView;
            MagicIndicator tabIndicator = (MagicIndicator) rootView.findViewById(id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Looked up as a plain View because it is passed to TitleBarBinding2.bind rather than
            // cast here.
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the ViewPager lookup, so if this call throws, it does so before
            // viewPager is checked.
            TitleBarBinding2 binding2Titlebar = TitleBarBinding2.bind(titleBar);

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ViewPagerTabBinding((ConstraintLayout) rootView, tabIndicator, binding2Titlebar,
                    viewPager);
        }
        // id holds whichever of tabView, titleBar or viewPager was missing, and this call turns it
        // into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
