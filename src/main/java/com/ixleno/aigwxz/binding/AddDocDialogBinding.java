/*
 * Gives typed access to the dialog_add_doc layout. inflate builds the view tree from that layout
 * and passes it to bind, and bind also accepts a view inflated elsewhere. The root is the only
 * view exposed, held twice: once as getRoot() and once as contentLayout.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class AddDocDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private AddDocDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return AddDocDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AddDocDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size the root from the
    // parent's layout params without attaching it. Attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AddDocDialogBinding.bind(root);
  }

  @NonNull
  public static AddDocDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout contentLayout = (LinearLayout)rootView;

    return new AddDocDialogBinding((LinearLayout) rootView, contentLayout);
  }
}
