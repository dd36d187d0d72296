/*
 * Holds a layout's LinearLayout root together with its one text view. inflate creates the tree and
 * delegates to bind, which finds tv_text_arygme by ID. A successful lookup yields a new binding; a
 * missing view ends in an exception carrying the resource name.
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
 * View binding for a layout holding a single text view.
 */
public final class TextOnlyBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private TextOnlyBinding3(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlyBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; adding to the
    // parent happens just below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_qtnvyab26_activity_ayrxrg6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextOnlyBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps this value after the break, so the exception names this view when it is absent.
      id = R.id.tv_text_arygme;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Constructed only after the lookup returned non-null; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new TextOnlyBinding3((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
