/*
 * Wraps a layout with a LinearLayout root and one TextView, and gives typed access to both.
 * Inflation always ends in bind, which resolves the TextView by id. bind returns a binding only
 * when that view exists, and otherwise throws a NullPointerException that names the id it could
 * not find.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/**
 * View Binding 类，用于绑定 {@code R.layout.dqmb_com_googol_mbdq_stsszwb48_activity_xbrwgb1}
 */
public final class ListTextBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private ListTextBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
  public static ListTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, so a non-null parent only shapes the layout parameters. It
   * is added to that parent only when attachToParent is true, and the parent must then be non-null
   * for addView.
   */
  @androidx.annotation.NonNull
  public static ListTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_stsszwb48_activity_xbrwgb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListTextBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaking out of the label jumps past the return to the error path. The id assigned just
    // before the failing lookup identifies the missing view.
    missingId: {
      id = R.id.tv_text_adtxph;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ListTextBinding((LinearLayout) rootView, tvText);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_text_adtxph".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
