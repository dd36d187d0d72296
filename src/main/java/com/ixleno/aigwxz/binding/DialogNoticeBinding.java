/*
 * Binds the dialog_notice layout to typed fields. The inflate overloads create the tree from that
 * layout and pass its root to bind. bind resolves six child views by id in a fixed order and keeps
 * them in final fields. The root must be a RelativeLayout, and getRoot returns the same instance
 * that bind received.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class DialogNoticeBinding implements ViewBinding {
  /**
   * Set from the bind argument without an id lookup, and exposed only via getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final ImageView speakImage;

  @NonNull
  public final LinearLayout sureLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView tipText;

  private DialogNoticeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ImageView noticeImage,
      @NonNull ImageView speakImage, @NonNull LinearLayout sureLayout,
      @NonNull TextView sureText, @NonNull TextView tipText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.noticeImage = noticeImage;
    this.speakImage = speakImage;
    this.sureLayout = sureLayout;
    this.sureText = sureText;
    this.tipText = tipText;
  }

  /**
   * The first lookup that returns null ends the block with id still set to that view. For example,
   * if m_close_iv through m_sure_ll are found but m_sure_tv is not, the exception names m_sure_tv
   * and m_tip_tv is never tried.
   */
  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.m_notice_iv;
      ImageView noticeImage = rootView.findViewById(id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.m_speak_iv;
      ImageView speakImage = rootView.findViewById(id);
      if (speakImage == null) {
        break missingId;
      }

      id = R.id.m_sure_ll;
      LinearLayout sureLayout = rootView.findViewById(id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even after
      // every child was found.
      return new DialogNoticeBinding((RelativeLayout) rootView, closeImage, noticeImage,
          speakImage, sureLayout, sureText, tipText);
    }
    // Only reached when a lookup failed; the id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is the layout's
    // root, not parent; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    // Attaching happens here instead, and a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
