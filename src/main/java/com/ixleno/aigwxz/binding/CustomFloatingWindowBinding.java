/*
 * Inflates custom_floating_window_layout, whose root is a CardView, and holds its close ImageView,
 * list LinearLayout and tip TextView. inflate always runs bind on the newly inflated root. bind
 * checks close_button, llList and tvTip in that order before it constructs the binding, so a
 * returned binding has no null field. The first missing ID is reported through a
 * NullPointerException.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * 自定义悬浮窗的视图绑定类，根视图为 CardView
 */
public final class CustomFloatingWindowBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  /**
   * 关闭按钮，一个图片视图
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * 列表布局
   */
  @NonNull
  public final LinearLayout listLayout;

  /**
   * 提示文本
   */
  @NonNull
  public final TextView tipText;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private CustomFloatingWindowBinding(@NonNull CardView rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout listLayout,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listLayout = listLayout;
    this.tipText = tipText;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * 创建新实例
   * @param inflater LayoutInflater
   * @return CustomFloatingWindowBinding
   */
  @NonNull
  public static CustomFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only provides layout parameters during inflation. With attachToParent true
   * the parent is required, because the view is added to it after inflating.
   */
  @NonNull
  public static CustomFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_floating_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFloatingWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new CustomFloatingWindowBinding((CardView) rootView, closeButton, listLayout,
          tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
