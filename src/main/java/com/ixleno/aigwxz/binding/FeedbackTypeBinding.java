/*
 * Inflates the feedback-type layout and gathers its five required child views into one immutable
 * holder. Every inflate path ends in bind, which also wraps the included title bar with
 * TitleBarBinding.bind, so its views are reached through titleBar. A missing ID stops construction
 * with an exception, so no field is ever left null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class FeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitText;

  private FeedbackTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactText,
      @NonNull ImageView contentImage, @NonNull TitleBarBinding titleBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.contactText = contactText;
    this.contentImage = contentImage;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets parent supply layout params either
    // way; if attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // Lookups run in the order below and the first null breaks to the throw, so later IDs are not
    // searched and only the first missing view is reported.
    missingId: {
      id = R.id.contact_tv;
      TextView contactText = (TextView) rootView.findViewById(id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentImage = (ImageView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.include_title;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The include's root is bound as a separate binding only after the null check above has
      // passed.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitText = (TextView) rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new FeedbackTypeBinding((ConstraintLayout) rootView, contactText, contentImage,
          binding_titleBar, recyclerView, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
