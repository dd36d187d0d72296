/*
 * Binds a layout whose FrameLayout root holds a LinearLayout named emptyLl and a RecyclerView.
 * Inflation flows through bind, which finds emptyLl first and then the RecyclerView. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always carries
 * both children.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.aigwxz.R;

/**
 * View Binding 类，用于绑定 {@code R.layout.fragment_sort}
 */
public final class SortFragmentBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout emptyLl;

  @androidx.annotation.NonNull
  public final RecyclerView rvCreateSort;

  private SortFragmentBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout emptyLl,
      @androidx.annotation.NonNull RecyclerView rvCreateSort) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.rvCreateSort = rvCreateSort;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SortFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false, so a parent only supplies layout parameters. addView
   * runs later and only on request, which then needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static SortFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SortFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides the error: with both views absent, the message names empty_ll and
      // never reaches rv_create_sort.
      id = R.id.empty_ll;
      LinearLayout emptyLl = (LinearLayout) rootView.findViewById(id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.rv_create_sort;
      RecyclerView rvCreateSort = (RecyclerView) rootView.findViewById(id);
      if (rvCreateSort == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a view of another root type throws
      // ClassCastException rather than the missing-view error.
      return new SortFragmentBinding((FrameLayout) rootView, emptyLl, rvCreateSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
