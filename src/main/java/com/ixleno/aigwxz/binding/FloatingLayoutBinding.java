/*
 * Binds a floating-layout view tree whose two required children are each wrapped in their own
 * nested binding instead of being exposed as raw views. inflate builds the tree and defers to
 * bind. bind finds each child by id, passes it to that child's bind, and builds the outer binding
 * only after both are found. Otherwise it throws a NullPointerException naming the absent id.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class FloatingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Holds what ButtonBinding.bind returned for the view with id btn, not that view itself.
   */
  @NonNull
  public final ButtonBinding button;

  @NonNull
  public final ButtonListBinding buttonList;

  private FloatingLayoutBinding(@NonNull FrameLayout root, @NonNull ButtonBinding button,
      @NonNull ButtonListBinding buttonList) {
    this.root = root;
    this.button = button;
    this.buttonList = buttonList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs inflation here. Attaching is done by hand below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.custom_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      View button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      // The nested bind runs before btnList is looked up, so anything it throws surfaces before
      // the second child is checked.
      ButtonBinding binding_button = ButtonBinding.bind(button);

      id = R.id.btnList;
      View buttonList = rootView.findViewById(id);
      if (buttonList == null) {
        break missingId;
      }
      ButtonListBinding binding_buttonList = ButtonListBinding.bind(buttonList);

      return new FloatingLayoutBinding((FrameLayout) rootView, binding_button, binding_buttonList);
    }
    // id holds R.id.btn or R.id.btnList here, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
