/*
 * Wraps the list layout, whose root is a pull-to-refresh container holding one recycler view, and
 * gives typed access to both. The inflate overloads build the layout and end in bind; bind can
 * also take a tree inflated elsewhere, and throws NullPointerException with the resource name of
 * the list's id if that view is absent.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixleno.aigwxz.R;

public final class AiDrawListFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView aiDrawRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private AiDrawListFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView aiDrawRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.aiDrawRv = aiDrawRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDrawListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDrawListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself, which bind needs; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_ai_draw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDrawListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ai_draw_rv;
      RecyclerView aiDrawRv = rootView.findViewById(id);
      if (aiDrawRv == null) {
        break missingId;
      }

      // The refresh layout is the root, not a child, so rootView and refreshLayout end up the same
      // object; a root of another type fails this cast with ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new AiDrawListFragmentBinding((SmartRefreshLayout) rootView, aiDrawRv, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
