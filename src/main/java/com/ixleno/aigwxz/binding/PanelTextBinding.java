/*
 * Gives typed access to a layout made of a LinearLayout root and a single TextView. Each inflate
 * path creates the views and passes the root to bind. bind looks up the TextView by id and either
 * builds the binding or throws a NullPointerException naming the id, so tvText is never null on a
 * returned instance.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/**
 * View Binding 类，用于绑定 {@code R.layout.dqmb_com_googol_mbdq_knzvrr17_activity_zcxaff5}
 */
public final class PanelTextBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private PanelTextBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PanelTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly: the parent, if any, only provides layout parameters, and
   * addView follows only when attachToParent is true. That case requires a non-null parent.
   */
  @androidx.annotation.NonNull
  public static PanelTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_knzvrr17_activity_zcxaff5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PanelTextBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A missing TextView leaves this labeled block early and skips construction. The id variable
    // keeps the searched id for the message built after the block.
    missingId: {
      id = R.id.tv_text_sqzmsq;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root means a root that is not a LinearLayout throws ClassCastException, not
      // the missing-view error.
      return new PanelTextBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
