/*
 * Binds a list-item layout whose root is a FrameLayout, exposing a LinearLayout card and two
 * TextViews. inflate creates the item and calls bind, which finds each view by ID in a set order.
 * bind returns a complete binding or throws naming the first missing ID. The root type differs
 * from the other bindings, so getRoot returns a FrameLayout here.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class WritingLeftNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout navCard;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final TextView title;

  private WritingLeftNavBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout navCard,
      @NonNull TextView indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.navCard = navCard;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WritingLeftNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WritingLeftNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is added only by the explicit addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_writing_left_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WritingLeftNavBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left on the first null, so the exception
    // reports that ID. If nav_card is missing, for example, the tv_indicator and tv_title lookups
    // are skipped.
    missingId: {
      id = R.id.nav_card;
      LinearLayout navCard = (LinearLayout) rootView.findViewById(id);
      if (navCard == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView indicator = (TextView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // ContentFragmentBinding also uses R.id.tv_title, but findViewById searches only this item's
      // own tree, so the two never resolve to each other's view.
      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root element to be a FrameLayout, and a different root type throws
      // ClassCastException here.
      return new WritingLeftNavBinding((FrameLayout) rootView, navCard, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
