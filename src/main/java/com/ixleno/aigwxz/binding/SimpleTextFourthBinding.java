/*
 * Binds a layout whose LinearLayout root contains a single required TextView, exposed as text.
 * inflate inflates the layout and passes the root to bind. bind resolves the child by id and
 * either builds the binding or throws a NullPointerException with the id's resource name in the
 * message.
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

public final class SimpleTextFourthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private SimpleTextFourthBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleTextFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach step below stays separate. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_mpydig6_activity_ehhorf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextFourthBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_qtyjdr;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing text view is reported before a root of the
      // wrong class would throw ClassCastException.
      return new SimpleTextFourthBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
