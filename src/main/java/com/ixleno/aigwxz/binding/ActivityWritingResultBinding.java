/*
 * Binds the writing-result screen's layout to typed references for its back image, copy and save
 * layouts, an inner container, and four text views. inflate creates the tree under an optional
 * parent and passes the root to bind. bind looks up the eight IDs in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException that names the
 * missing resource. Every field is final and set once by the private constructor, so a binding's
 * references never change.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/**
 * View Binding类，ActivityWritingResult
 */
public final class ActivityWritingResultBinding implements androidx.viewbinding.ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so this holds the layout's outermost view
   * itself and not a view found by ID.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  @androidx.annotation.NonNull
  public final LinearLayout linCopy;

  @androidx.annotation.NonNull
  public final LinearLayout linSave;

  /**
   * A RelativeLayout found by R.id.rl inside the root, kept apart from the root field, which is
   * the view bind was given.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rlContainer;

  @androidx.annotation.NonNull
  public final TextView tvFirst;

  @androidx.annotation.NonNull
  public final TextView tvContentLength;

  @androidx.annotation.NonNull
  public final TextView tvRecreate;

  @androidx.annotation.NonNull
  public final TextView tvResult;

  private ActivityWritingResultBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull LinearLayout linCopy,
      @androidx.annotation.NonNull LinearLayout linSave, @androidx.annotation.NonNull RelativeLayout rlContainer,
      @androidx.annotation.NonNull TextView tvFirst, @androidx.annotation.NonNull TextView tvContentLength,
      @androidx.annotation.NonNull TextView tvRecreate, @androidx.annotation.NonNull TextView tvResult) {
    this.root = root;
    this.ivBack = ivBack;
    this.linCopy = linCopy;
    this.linSave = linSave;
    this.rlContainer = rlContainer;
    this.tvFirst = tvFirst;
    this.tvContentLength = tvContentLength;
    this.tvRecreate = tvRecreate;
    this.tvResult = tvResult;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityWritingResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityWritingResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs to search; with
    // true, inflate would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_writing_result, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflating, so the binding's root stays the new layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityWritingResultBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: each null lookup breaks out with id still set to
    // that view's ID, and the lookups after it are skipped. If tv_recreate is missing, for
    // instance, tv_result is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_copy;
      LinearLayout linCopy = rootView.findViewById(id);
      if (linCopy == null) {
        break missingId;
      }

      id = R.id.lin_save;
      LinearLayout linSave = rootView.findViewById(id);
      if (linSave == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_content_length;
      TextView tvContentLength = rootView.findViewById(id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView tvRecreate = rootView.findViewById(id);
      if (tvRecreate == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, so every field passed to the
      // constructor is non-null.
      return new ActivityWritingResultBinding((RelativeLayout) rootView, ivBack, linCopy, linSave,
          rlContainer, tvFirst, tvContentLength, tvRecreate, tvResult);
    }
    // getResourceName gives the readable name for id, which is the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
