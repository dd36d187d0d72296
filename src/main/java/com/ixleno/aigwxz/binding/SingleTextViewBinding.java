/*
 * Binds a layout that holds a single text view. inflate creates the layout and passes its root to
 * bind, which finds the text view by ID. bind returns a binding only if that view exists and
 * otherwise throws with the missing ID's name.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleno.aigwxz.R;

/**
 * View Binding类，单个TextView的布局
 */
public final class SingleTextViewBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView textView;

  private SingleTextViewBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SingleTextViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SingleTextViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root, not the parent, because attachToRoot is false; attaching is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_dmisaq16_activity_sjqcwh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SingleTextViewBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_aydbqm;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outer view must be of that type, or the
      // cast throws.
      return new SingleTextViewBinding((LinearLayout) rootView, textView);
    }
    // id still holds tv_text_aydbqm, the only ID looked up, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
