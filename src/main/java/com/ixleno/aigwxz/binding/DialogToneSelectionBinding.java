/*
 * Binds the dialog_tone_selection layout's five child views, including a ChineseNumberEditText
 * input, to final fields on an object rooted at a ConstraintLayout. The inflate overloads build
 * the tree and defer to bind. bind looks up each ID in turn and constructs the binding only once
 * all five are found; otherwise it throws, naming the first absent ID.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

public final class DialogToneSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private DialogToneSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChineseNumberEditText inputEt, @NonNull ImageView ivClose,
      @NonNull TextView okTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.ivClose = ivClose;
    this.okTv = okTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The caller's flag is never passed to the inflater, so the returned view is always the layout
    // root that bind expects. Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tone_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToneSelectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the first view missing from the layout.
    int id;
    missingId: {
      // The lookup order decides the error: with both iv_close and title_tv absent, the exception
      // names iv_close.
      id = R.id.input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is another type.
      return new DialogToneSelectionBinding((ConstraintLayout) rootView, inputEt, ivClose, okTv,
          recyclerView, titleTv);
    }
    // id still holds the last ID tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
