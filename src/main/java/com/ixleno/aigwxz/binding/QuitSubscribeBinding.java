/*
 * Binds the seven views of the actviity_quit_subscribe layout, whose root is a FrameLayout: status
 * image and text, open and close tips, VIP day and end-time text, and a GradientView. The inflate
 * overloads inflate that layout, optionally attach it, then call bind. bind looks up each id in a
 * fixed order and either constructs the binding or throws naming the first missing id. All view
 * fields are final and non-null once built.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class QuitSubscribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeTipText;

  @NonNull
  public final TextView openTipText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  /**
   * Declared as GradientView although its id is m_subscribe_tv, so the layout must place a
   * GradientView at that id.
   */
  @NonNull
  public final GradientView subscribeView;

  @NonNull
  public final TextView vipDayText;

  @NonNull
  public final TextView vipEndtimeText;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private QuitSubscribeBinding(@NonNull FrameLayout rootView, @NonNull TextView closeTipText,
      @NonNull TextView openTipText, @NonNull ImageView statusImage, @NonNull TextView statusText,
      @NonNull GradientView subscribeView, @NonNull TextView vipDayText,
      @NonNull TextView vipEndtimeText) {
    this.rootView = rootView;
    this.closeTipText = closeTipText;
    this.openTipText = openTipText;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.subscribeView = subscribeView;
    this.vipDayText = vipDayText;
    this.vipEndtimeText = vipEndtimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw; inflation never attaches by
   * itself, so bind gets the layout's own root.
   */
  @NonNull
  public static QuitSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actviity_quit_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the throw, with id holding the failing id; the return runs
    // only when all seven views exist.
    missingId: {
      id = R.id.m_close_tip_tv;
      TextView closeTipText = rootView.findViewById(id);
      if (closeTipText == null) {
        break missingId;
      }

      id = R.id.m_open_tip_tv;
      TextView openTipText = rootView.findViewById(id);
      if (openTipText == null) {
        break missingId;
      }

      id = R.id.m_status_iv;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.m_status_tv;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.m_subscribe_tv;
      // findViewById casts to the declared type, so a view at this id that is not a GradientView
      // throws ClassCastException rather than reaching the missing-id error.
      GradientView subscribeView = rootView.findViewById(id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.m_vip_day_tv;
      TextView vipDayText = rootView.findViewById(id);
      if (vipDayText == null) {
        break missingId;
      }

      id = R.id.m_vip_endtime_tv;
      TextView vipEndtimeText = rootView.findViewById(id);
      if (vipEndtimeText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new QuitSubscribeBinding((FrameLayout) rootView, closeTipText, openTipText,
          statusImage, statusText, subscribeView, vipDayText, vipEndtimeText);
    }
    // For example, if m_status_iv is missing, the lookups for m_close_tip_tv and m_open_tip_tv
    // have already passed, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
