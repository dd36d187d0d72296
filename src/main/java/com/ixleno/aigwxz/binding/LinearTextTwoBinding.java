/*
 * Binds a layout whose LinearLayout root holds a single required TextView. Both inflate overloads
 * end in bind, which finds that one ID and either returns a holder of root and text view or throws
 * naming the absent ID.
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

public final class LinearTextTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private LinearTextTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent, when given, supply layout params; the addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_yvejey24_activity_yoqlsh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextTwoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // With a single lookup in the block, a break always reports tv_text_jmqmay; the root cast at
    // the return throws ClassCastException if the root is not a LinearLayout.
    missingId: {
      id = R.id.tv_text_jmqmay;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LinearTextTwoBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
