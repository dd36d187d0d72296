/*
 * Binds a layout made of a LinearLayout root and one TextView. Callers can inflate through this
 * class, which builds the tree from the layout resource below and delegates to bind. They can also
 * call bind on an existing tree. bind finds the TextView by id and throws a NullPointerException
 * naming that id when it is missing.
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

public final class TextActivityTwoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private TextActivityTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextActivityTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return TextActivityTwoBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static TextActivityTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens next, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_nhjeuzb51_activity_ocqsca0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TextActivityTwoBinding.bind(root);
  }

  @NonNull
  public static TextActivityTwoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_vahbif;
      // A view with this id that is not a TextView fails the cast rather than reaching the
      // missing-id path.
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TextActivityTwoBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
