/*
 * Gives typed access to the floating button layout: inflate builds the layout without attaching it
 * and hands its root to bind, which looks up the one required child and throws if it is absent.
 * Callers reach the root through getRoot and the button through showListButton.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * Binding for the floating button that custom_floating_layout includes as btn.
 */
public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showListButton;

  private ButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView showListButton) {
    this.rootView = rootView;
    this.showListButton = showListButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root rather than parent, so bind searches
    // and casts the right view even when a parent supplies layout params. The root is attached by
    // hand below.
    View root = inflater.inflate(R.layout.custom_floating_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      id = R.id.show_list_button;
      TextView showListButton = (TextView) rootView.findViewById(id);
      if (showListButton == null) {
        break missingId;
      }

      // Reached only when the button was found. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ButtonBinding((LinearLayout) rootView, showListButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
