/*
 * Inflates one layout resource with a LinearLayout root and keeps the TextView found under
 * tv_text_puewfa in a final field. The inflate overloads create the tree and call bind. bind
 * either returns a binding holding both views or throws, naming the missing id.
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

public final class SingleTextCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private SingleTextCardBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached during inflation and only shapes layout params; addView below
    // runs just when attachToParent is true, so a null parent is allowed only when that flag is
    // false.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_pkisev21_activity_moqmab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The single lookup decides the outcome: if it returns null, the break sends control to the
      // exception below with this id.
      id = R.id.tv_text_puewfa;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Requires a LinearLayout root for this cast; the TextView has already been checked to be
      // non-null.
      return new SingleTextCardBinding((LinearLayout) rootView, textView);
    }
    // Turns the failed id into its resource name so the error states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
