/*
 * Binds a layout consisting of a LinearLayout root and one TextView, and exposes both through
 * typed fields. Every creation path runs through bind, which resolves the TextView by id. A
 * missing TextView makes bind throw a NullPointerException with the resource name of the id, so no
 * instance exists with a null tvText.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/**
 * View Binding 类，用于绑定 {@code R.layout.dqmb_com_googol_mbdq_owcyzi8_activity_skawke4}
 */
public final class TextOnlyLinearBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private TextOnlyLinearBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
  public static TextOnlyLinearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a given parent only provides layout parameters. The
   * view is added through addView only when attachToParent is true, and that call requires a
   * non-null parent.
   */
  @androidx.annotation.NonNull
  public static TextOnlyLinearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_owcyzi8_activity_skawke4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextOnlyLinearBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, bypassing the return. id still holds the
    // id being looked up, so the message that follows names it.
    missingId: {
      id = R.id.tv_text_largan;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new TextOnlyLinearBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
