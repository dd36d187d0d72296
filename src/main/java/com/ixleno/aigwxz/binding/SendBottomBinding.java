/*
 * Binds the adapter_send_bottom layout, whose root is a ConstraintLayout, to an object holding one
 * image and one text view. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up both IDs and builds the binding, or throws naming the first one that is missing.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class SendBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendBottomPic;

  @NonNull
  public final TextView sendBottomTitle;

  private SendBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sendBottomPic, @NonNull TextView sendBottomTitle) {
    this.rootView = rootView;
    this.sendBottomPic = sendBottomPic;
    this.sendBottomTitle = sendBottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_send_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendBottomBinding bind(@NonNull View rootView) {
    int id;
    // A missed lookup breaks out of this block to the throw, with id holding the ID that failed.
    missingId: {
      id = R.id.send_bottom_pic;
      ImageView sendBottomPic = rootView.findViewById(id);
      if (sendBottomPic == null) {
        break missingId;
      }

      // Checked after send_bottom_pic, so when both are absent the error names send_bottom_pic.
      id = R.id.send_bottom_title;
      TextView sendBottomTitle = rootView.findViewById(id);
      if (sendBottomTitle == null) {
        break missingId;
      }

      // The cast needs the given view to be a ConstraintLayout, which holds when it is the
      // layout's root.
      return new SendBottomBinding((ConstraintLayout) rootView, sendBottomPic, sendBottomTitle);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
