/*
 * Binds the fragment_material_document layout, a FrameLayout root holding three RecyclerViews,
 * into final fields. inflate creates the tree and hands it to bind. bind looks up recyclerView_1,
 * recyclerView_2 and recyclerView_3 in that order. It returns a binding only if all three exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Instances are immutable and the constructor is private, so every binding has all three lists
 * set.
 */
public final class MaterialDocumentFragmentBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  private MaterialDocumentFragmentBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialDocumentFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return MaterialDocumentFragmentBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDocumentFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false even when attachToParent is true, and the view is added by hand afterwards.
    // A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_material_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MaterialDocumentFragmentBinding.bind(root);
  }

  @NonNull
  public static MaterialDocumentFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView_1;
      // A view found with this id but of another class fails the cast with ClassCastException
      // instead of taking the missing-id path.
      RecyclerView recyclerView1 = (RecyclerView) rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView_2;
      RecyclerView recyclerView2 = (RecyclerView) rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView_3;
      RecyclerView recyclerView3 = (RecyclerView) rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      return new MaterialDocumentFragmentBinding((FrameLayout) rootView,
          recyclerView1, recyclerView2, recyclerView3);
    }
    // id still holds the id whose lookup returned null. For example, with only recyclerView_3
    // absent, the message ends in id/recyclerView_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
