/*
 * Ties one layout's LinearLayout root to its single text view. Either inflate overload produces
 * the tree and then calls bind, which performs the one lookup by ID. A found view gives a new
 * binding, while a missing one ends in an exception naming the resource.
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
public final class TextSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private TextSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is consulted only for layout params, and the returned
    // root is always passed to bind whether or not it was attached.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_bcccjkb36_activity_sjkzxh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording the ID before the lookup lets the code after the block report which view was
      // missing.
      id = R.id.tv_text_nohltm;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Only reached with a non-null text view; the cast requires the root itself to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new TextSingleBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
