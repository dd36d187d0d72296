/*
 * Wraps the views of the adapter_anchor layout in one object, so callers reach each child through
 * a field instead of repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up thirteen child views by id in a fixed order and fails on the first one
 * that is absent. bind can also be called directly on a view inflated elsewhere. Every field is
 * final and set once by the private constructor, so a binding refers to a single tree for its
 * whole life.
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
import com.ixleno.baseutils.widget.CircleImageView;
import com.ixleno.baseutils.widget.GradientView;

public final class AdapterAnchorBinding implements ViewBinding {
  /**
   * The layout's own root, taken by bind from its argument rather than by an id lookup, and handed
   * out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final GradientView anchorText;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final GradientView emotionText;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final GradientView labelText;

  @NonNull
  public final TextView playText;

  /**
   * Found by the m_root_ll id, so it is a RelativeLayout inside the tree and a different object
   * from the LinearLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout playLayout;

  private AdapterAnchorBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView descText, @NonNull GradientView anchorText,
      @NonNull ImageView collectIcon, @NonNull LinearLayout collectLayout,
      @NonNull TextView collectText, @NonNull GradientView emotionText,
      @NonNull CircleImageView headImage, @NonNull GradientView labelText,
      @NonNull TextView playText, @NonNull RelativeLayout contentLayout,
      @NonNull TextView nameText, @NonNull ImageView playButton,
      @NonNull LinearLayout playLayout) {
    this.rootLayout = rootLayout;
    this.descText = descText;
    this.anchorText = anchorText;
    this.collectIcon = collectIcon;
    this.collectLayout = collectLayout;
    this.collectText = collectText;
    this.emotionText = emotionText;
    this.headImage = headImage;
    this.labelText = labelText;
    this.playText = playText;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.playButton = playButton;
    this.playLayout = playLayout;
  }

  /**
   * Each step stores its id before the lookup and breaks out of the labelled block on null, so the
   * code after the block names the first missing view in lookup order. For example, if desc is
   * found but m_anchor_tv is not, id still holds R.id.m_anchor_tv, later views are never tried,
   * and the message ends with that id's resource name. A view of the wrong class fails at its
   * assignment with ClassCastException.
   */
  @NonNull
  public static AdapterAnchorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.m_anchor_tv;
      GradientView anchorText = rootView.findViewById(id);
      if (anchorText == null) {
        break missingId;
      }

      id = R.id.m_collect_iv;
      ImageView collectIcon = rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.m_collect_ll;
      LinearLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.m_collect_tv;
      TextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.m_emotion_tv;
      GradientView emotionText = rootView.findViewById(id);
      if (emotionText == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.m_lable_tv;
      GradientView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.m_play_tv;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a LinearLayout;
      // none of the lookups above check the root's type.
      return new AdapterAnchorBinding((LinearLayout) rootView, descText, anchorText,
          collectIcon, collectLayout, collectText, emotionText, headImage, labelText, playText,
          contentLayout, nameText, playButton, playLayout);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; passing parent still lets it build layout params of the parent's type.
    View root = inflater.inflate(R.layout.adapter_anchor, parent, false);
    // Attaching is done here instead, so a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
