/*
 * Gives typed access to the fragment_material_template layout: a NestedScrollView root holding one
 * GridViewForScrollView. inflate creates the view tree and hands its root to bind. bind requires
 * the grid with ID m_tools_gv and casts the root, so the layout's top element must be a
 * NestedScrollView.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GridViewForScrollView;

public final class MaterialTemplateFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final GridViewForScrollView toolsGrid;

    private MaterialTemplateFragmentBinding(@NonNull NestedScrollView nestedScrollView, @NonNull GridViewForScrollView gridViewForScrollView) {
        this.root = nestedScrollView;
        this.toolsGrid = gridViewForScrollView;
    }

    @NonNull
    public static MaterialTemplateFragmentBinding bind(@NonNull View view) {
        // Only one child is required, so a missing grid is the sole path to the throw below.
        int i = R.id.m_tools_gv;
        GridViewForScrollView gridViewForScrollView = (GridViewForScrollView) view.findViewById(i);
        if (gridViewForScrollView != null) {
            return new MaterialTemplateFragmentBinding((NestedScrollView) view, gridViewForScrollView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MaterialTemplateFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }

    @NonNull
    public static MaterialTemplateFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached even when z is true, so that bind receives the scroll view itself;
        // the explicit addView then needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_material_template, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
