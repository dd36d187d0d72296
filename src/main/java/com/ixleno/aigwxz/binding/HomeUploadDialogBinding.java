/*
 * Gives typed access to the nine child views of the dialog_home_upload layout plus its
 * ConstraintLayout root. The inflate overloads inflate that layout and pass the result to bind,
 * while bind alone can wrap a root inflated elsewhere. bind finds each child by ID and only then
 * calls the private constructor, so a returned instance never holds a null view.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixleno.aigwxz.R;

/** Binding für {@link R.layout#dialog_home_upload} */
public final class HomeUploadDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.add_ll; addLayout2 below comes from R.id.add_ll2.
   */
  @androidx.annotation.NonNull
  public final LinearLayout addLayout;

  @androidx.annotation.NonNull
  public final LinearLayout addLayout2;

  /**
   * Bound from R.id.bg_iv.
   */
  @androidx.annotation.NonNull
  public final ImageView bgIv;

  @androidx.annotation.NonNull
  public final TextView cancelTv;

  @androidx.annotation.NonNull
  public final ImageView fileCoverIv;

  @androidx.annotation.NonNull
  public final TextView fileNameTv;

  @androidx.annotation.NonNull
  public final TextView submitTv;

  @androidx.annotation.NonNull
  public final TextView tipTv;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private HomeUploadDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout addLayout,
      @androidx.annotation.NonNull LinearLayout addLayout2, @androidx.annotation.NonNull ImageView bgIv,
      @androidx.annotation.NonNull TextView cancelTv, @androidx.annotation.NonNull ImageView fileCoverIv,
      @androidx.annotation.NonNull TextView fileNameTv, @androidx.annotation.NonNull TextView submitTv,
      @androidx.annotation.NonNull TextView tipTv, @androidx.annotation.NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addLayout2 = addLayout2;
    this.bgIv = bgIv;
    this.cancelTv = cancelTv;
    this.fileCoverIv = fileCoverIv;
    this.fileNameTv = fileNameTv;
    this.submitTv = submitTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HomeUploadDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeUploadDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root; the parent only
    // supplies LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_home_upload, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeUploadDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it tried; for
    // example, a missing R.id.cancel_tv leaves id at that value after three successful lookups,
    // and the code after the block reports it.
    missingId: {
      id = R.id.add_ll;
      LinearLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_ll2;
      LinearLayout addLayout2 = rootView.findViewById(id);
      if (addLayout2 == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.file_cover_iv;
      ImageView fileCoverIv = rootView.findViewById(id);
      if (fileCoverIv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = rootView.findViewById(id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new HomeUploadDialogBinding((ConstraintLayout) rootView, addLayout, addLayout2, bgIv,
          cancelTv, fileCoverIv, fileNameTv, submitTv, tipTv, titleTv);
    }
    // Converts the numeric ID to its resource name, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
