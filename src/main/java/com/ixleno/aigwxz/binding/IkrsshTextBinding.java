/*
 * Wraps a layout that has a LinearLayout root and its single TextView, found once by ID. Both
 * inflate overloads create the view tree and delegate to bind, which callers may also use on an
 * existing view. bind returns a complete binding or throws with the missing view's resource name.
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

public final class IkrsshTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private IkrsshTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IkrsshTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkrsshTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by the explicit
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ycxtxm12_activity_hzyqdf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkrsshTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_ikrssh;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new IkrsshTextBinding((LinearLayout) rootView, text);
    }
    // When the lookup fails, id still holds the ID that was tried, so the message points at that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
