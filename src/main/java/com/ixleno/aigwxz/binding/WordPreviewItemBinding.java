/*
 * Binds a layout whose root is itself the only view, an ImageView. bind never searches children:
 * it checks the root for null and casts it. As a result, rootView and ivItem always refer to the
 * same ImageView object.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixleno.aigwxz.R;

import java.util.Objects;

/**
 * View Binding 类，用于绑定 {@code R.layout.item_word_preview}
 */
public final class WordPreviewItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ImageView rootView;

  @androidx.annotation.NonNull
  public final ImageView ivItem;

  private WordPreviewItemBinding(@androidx.annotation.NonNull ImageView rootView,
      @androidx.annotation.NonNull ImageView ivItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
  }

  @Override
  @androidx.annotation.NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WordPreviewItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, with the parent used only for layout parameters. addView
   * follows when attachToParent is true, and that case needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static WordPreviewItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WordPreviewItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before any
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not an ImageView throws ClassCastException here, since no id lookup or
    // missing-view check is done.
    ImageView ivItem = (ImageView) rootView;

    return new WordPreviewItemBinding((ImageView) rootView, ivItem);
  }
}
