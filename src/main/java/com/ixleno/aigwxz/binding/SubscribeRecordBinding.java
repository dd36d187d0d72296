/*
 * Binds the subscribe-record layout, whose FrameLayout root holds a LinearLayout stored as
 * emptyLayout and a ListViewForScrollView list, into an immutable holder. Inflate builds the tree
 * and defers to bind, which needs both IDs present and otherwise throws with the resource name of
 * the first missing one.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.ListViewForScrollView;

public final class SubscribeRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ListViewForScrollView subscribeList;

  private SubscribeRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ListViewForScrollView subscribeList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.subscribeList = subscribeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscribe_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // m_empty_ll is searched before m_subscribe_lv, so if both are absent only m_empty_ll appears
    // in the message.
    missingId: {
      id = R.id.m_empty_ll;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.m_subscribe_lv;
      ListViewForScrollView subscribeList = (ListViewForScrollView) rootView.findViewById(id);
      if (subscribeList == null) {
        break missingId;
      }

      // All three casts are unchecked: a root that is not a FrameLayout, or a view of another
      // class under either ID, throws ClassCastException.
      return new SubscribeRecordBinding((FrameLayout) rootView, emptyLayout, subscribeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
