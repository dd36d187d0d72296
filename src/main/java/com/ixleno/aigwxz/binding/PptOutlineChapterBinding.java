/*
 * Binds the item_ppt_outline_chapter layout: three ImageViews, a nested RecyclerView and a
 * TextView under a LinearLayout root. bind resolves them by ID in field order and throws on the
 * first missing one. The inflate overloads feed the freshly inflated root into that same check.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class PptOutlineChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Field names do not echo their IDs: editIcon is found under iv_edit_2 and titleEditIcon under
   * iv_title_edit_2, which matters when searching the layout XML.
   */
  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final ImageView titleEditIcon;

  /**
   * A list nested inside the item, taken from recycler_view. findViewById returns the first match,
   * so another view with that ID earlier in the tree would be picked instead.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView contentText;

  private PptOutlineChapterBinding(@NonNull LinearLayout root, @NonNull ImageView editIcon,
      @NonNull ImageView pointIcon, @NonNull ImageView titleEditIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView contentText) {
    this.root = root;
    this.editIcon = editIcon;
    this.pointIcon = pointIcon;
    this.titleEditIcon = titleEditIcon;
    this.recyclerView = recyclerView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the LinearLayout root that bind casts;
    // parent, if given, only supplies layout params until the view is added below.
    View root = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptOutlineChapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_edit_2;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView pointIcon = rootView.findViewById(id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_edit_2;
      ImageView titleEditIcon = rootView.findViewById(id);
      if (titleEditIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      return new PptOutlineChapterBinding((LinearLayout) rootView, editIcon, pointIcon,
          titleEditIcon, recyclerView, contentText);
    }
    // With iv_point and tv_content both absent, iv_point is reported because its check runs
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
