/*
 * Holds typed references to the four views of the dialog_score_marker layout: two GradientView
 * instances, an ImageView and a RecyclerView. inflate builds the layout and hands its root to
 * bind, and bind can also be called on a tree that already exists. bind checks the ids in a fixed
 * order and throws a NullPointerException naming the first one missing, so a returned instance
 * never has a null field.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class ScoreMarkerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.cancel_tv, so that id must be on a GradientView; any other type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final GradientView cancelView;

  @NonNull
  public final ImageView closeView;

  /**
   * Bound from R.id.ok_tv, which follows the same type rule as cancelView.
   */
  @NonNull
  public final GradientView okView;

  @NonNull
  public final RecyclerView recyclerView;

  private ScoreMarkerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientView cancelView, @NonNull ImageView closeView,
      @NonNull GradientView okView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.closeView = closeView;
    this.okView = okView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ScoreMarkerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out here with id holding the missing view's id. For example, if
    // close_iv is absent, ok_tv and recycler_view are never looked up.
    missingId: {
      id = R.id.cancel_tv;
      GradientView cancelView = rootView.findViewById(R.id.cancel_tv);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeView = rootView.findViewById(R.id.close_iv);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      GradientView okView = rootView.findViewById(R.id.ok_tv);
      if (okView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new ScoreMarkerDialogBinding((ConstraintLayout) rootView, cancelView, closeView, okView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScoreMarkerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreMarkerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching is done by addView, before
    // bind checks the ids.
    View root = inflater.inflate(R.layout.dialog_score_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
