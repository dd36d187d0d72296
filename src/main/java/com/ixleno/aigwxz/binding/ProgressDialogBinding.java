/*
 * Wraps the dialog_progressbar layout, whose LinearLayout root holds a ProgressBar and a TextView.
 * Both inflate overloads end in bind, which finds the two children by ID and throws if either is
 * absent, so the fields are never null.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/** Binding für {@link R.layout#dialog_progressbar} */
public final class ProgressDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.dialog_progress_round.
   */
  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.dialog_progress_tips.
   */
  @androidx.annotation.NonNull
  public final TextView tipsTv;

  private ProgressDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tipsTv = tipsTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProgressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProgressDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, which requires
    // a non-null parent, is done below.
    View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProgressDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If this lookup fails, id still holds R.id.dialog_progress_round when the block is left, so
      // the message names the progress bar rather than the text view.
      id = R.id.dialog_progress_round;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_tips;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ProgressDialogBinding((LinearLayout) rootView, progressBar, tipsTv);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
