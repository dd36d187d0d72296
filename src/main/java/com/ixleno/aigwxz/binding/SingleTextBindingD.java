/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, exposed as textView.
 * inflate builds the layout and passes its root to bind, and bind also accepts a tree the caller
 * already built.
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

public final class SingleTextBindingD implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private SingleTextBindingD(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBindingD bind(@NonNull View rootView) {
    // With only one required view, a single check replaces the labeled-block pattern. A missing
    // R.id.tv_text_ujmokz throws with its resource name.
    TextView _viewNotFound = rootView.findViewById(R.id.tv_text_ujmokz);
    if (_viewNotFound == null) {
      final String _resourceName = rootView.getResources().getResourceName(R.id.tv_text_ujmokz);
      throw new NullPointerException("Missing required view with ID: ".concat(_resourceName));
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new SingleTextBindingD((LinearLayout) rootView, _viewNotFound);
  }

  @NonNull
  public static SingleTextBindingD inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBindingD inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the root itself comes back; the parent only
    // supplies LayoutParams, and addView attaches the root before bind runs.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_uovqhtb45_activity_kpkjzc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
