/*
 * Inflates the dialog_example_dialog layout into a ConstraintLayout root and keeps a close
 * ImageView, a title TextView, a ViewPager and a MagicIndicator tab strip in final fields. The
 * inflate overloads produce a view tree and pass it to bind. bind looks up the four required
 * children in order and throws at the first one it cannot find, naming it by its resource.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ExampleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MagicIndicator mSlideTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpPage;

  private ExampleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull MagicIndicator mSlideTab, @NonNull TextView tvTitle, @NonNull ViewPager vpPage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mSlideTab = mSlideTab;
    this.tvTitle = tvTitle;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here because attach is false; when
    // attachToParent is true, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_example_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup share one error path. If vpPage is the only view
    // missing, the first three lookups succeed and the break leaves id as R.id.vpPage.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.m_slide_tab;
      MagicIndicator mSlideTab = rootView.findViewById(id);
      if (mSlideTab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpPage;
      ViewPager vpPage = rootView.findViewById(id);
      if (vpPage == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root is cast to ConstraintLayout, so a layout
      // with a different root type fails here.
      return new ExampleDialogBinding((ConstraintLayout) rootView, ivClose, mSlideTab, tvTitle,
          vpPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
