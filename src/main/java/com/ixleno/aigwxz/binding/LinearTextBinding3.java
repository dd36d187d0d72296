/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, found under id
 * tv_text_wotcbf. Both inflate overloads inflate that layout and delegate to bind, which returns
 * the binding or throws if the text view is absent.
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

public final class LinearTextBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private LinearTextBinding3(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is added with addView after
   * inflation, so bind always sees the inflated root itself.
   */
  @NonNull
  public static LinearTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_xvhscsb44_activity_udqqdf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding3 bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can only mean tv_text_wotcbf is missing; the cast below also
    // requires the root to be a LinearLayout.
    missingId: {
      id = R.id.tv_text_wotcbf;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LinearTextBinding3((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
