/*
 * Binds the floating list window: a CardView holding a close button, a list container and a tip
 * text. inflate builds the layout and hands its root to bind. bind finds the three children in a
 * fixed order and throws a NullPointerException naming the first one that is missing. Otherwise
 * all fields are set once and never change.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Binding for the floating list window that custom_floating_layout includes as btnList.
 */
public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView tipText;

  private ButtonListBinding(@NonNull CardView rootView, @NonNull ImageView closeButton, @NonNull LinearLayout listLayout, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listLayout = listLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated CardView. With true, the inflater would
    // return parent instead, and the CardView cast in bind would fail.
    View root = inflater.inflate(R.layout.custom_floating_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout listLayout = (LinearLayout) rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. The root itself must be a CardView or this
      // cast throws.
      return new ButtonListBinding((CardView) rootView, closeButton, listLayout, tipText);
    }
    // getResourceName gives the package:type/entry form, so a missing tvTip is reported by its
    // full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
