/*
 * Resolves the dialog_loading layout's image view and text view into final fields of a binding
 * whose root is a RelativeLayout. inflate builds the tree and passes it to bind. bind looks up
 * both ids in turn and throws, naming the first missing one, if either is absent.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class LoadingDialogBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textInfoTextView;

  private LoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView textInfoTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textInfoTextView = textInfoTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return LoadingDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    // Otherwise the parent is used only for layout params, because attach is false here.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LoadingDialogBinding.bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // imageView is checked first, so if both views are absent the message names imageView, not
    // txt_info.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView textInfoTextView = (TextView) rootView.findViewById(id);
      if (textInfoTextView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or this cast throws ClassCastException.
      return new LoadingDialogBinding((RelativeLayout) rootView, imageView, textInfoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
