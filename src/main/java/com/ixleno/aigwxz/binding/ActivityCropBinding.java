/*
 * Binds the crop screen's layout to typed view references. inflate builds the view tree and passes
 * its root to bind, which looks up the confirm image, the crop image view and the left-rotate,
 * reset and right-rotate layouts. bind either returns a binding with every reference set or
 * throws, naming the first ID it could not find, so a caller never gets a partly filled binding.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixleno.aigwxz.R;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * View Binding类，ActivityCrop
 */
public final class ActivityCropBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView confirmIv;

  @androidx.annotation.NonNull
  public final CropImageView cropImageView;

  @androidx.annotation.NonNull
  public final LinearLayout leftRotateLayout;

  @androidx.annotation.NonNull
  public final LinearLayout resetLayout;

  @androidx.annotation.NonNull
  public final LinearLayout rightRotateLayout;

  private ActivityCropBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull ImageView confirmIv, @androidx.annotation.NonNull CropImageView cropImageView,
      @androidx.annotation.NonNull LinearLayout leftRotateLayout,
      @androidx.annotation.NonNull LinearLayout resetLayout,
      @androidx.annotation.NonNull LinearLayout rightRotateLayout) {
    this.root = root;
    this.confirmIv = confirmIv;
    this.cropImageView = cropImageView;
    this.leftRotateLayout = leftRotateLayout;
    this.resetLayout = resetLayout;
    this.rightRotateLayout = rightRotateLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityCropBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityCropBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true, inflate would return the parent rather than
    // the new root, and bind would then search the wrong view; the parent is still passed so that
    // the root gets fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityCropBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before it searches, so a break leaves id on the missing
    // view; for example, if the reset layout is absent, the block stops at m_reset_ll and the
    // right-rotate lookup never runs.
    missingId: {
      id = R.id.m_confirm_iv;
      ImageView confirmIv = rootView.findViewById(id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.m_crop_iv;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.m_left_rotate_ll;
      LinearLayout leftRotateLayout = rootView.findViewById(id);
      if (leftRotateLayout == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout resetLayout = rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.m_right_rotate_ll;
      LinearLayout rightRotateLayout = rootView.findViewById(id);
      if (rightRotateLayout == null) {
        break missingId;
      }

      return new ActivityCropBinding((LinearLayout) rootView, confirmIv, cropImageView,
          leftRotateLayout, resetLayout, rightRotateLayout);
    }
    // Turns the numeric ID into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
