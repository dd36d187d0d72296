package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

/**
 * 布局 dqmb_com_googol_mbdq_tjpylcc54_activity_kzadmh7 的视图绑定类，
 * 包含一个文本视图。
 */
public final class TextOnlyExtraBinding implements ViewBinding {

  /**
   * Only a LinearLayout root is accepted; bind casts without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 文本视图，用于显示文本内容。
   */
  @NonNull
  public final TextView textView;

  private TextOnlyExtraBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * 获取根视图，返回LinearLayout。
   *
   * @return LinearLayout 根视图。
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 创建一个TextOnlyExtraBinding实例。
   *
   * @param inflater 用于解析布局文件的LayoutInflater。
   * @return TextOnlyExtraBinding 新的实例。
   */
  @NonNull
  public static TextOnlyExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建一个TextOnlyExtraBinding实例。
   *
   * @param inflater 用于解析布局文件的LayoutInflater。
   * @param parent 布局的父视图，用于设置根视图的布局参数。
   * @param attachToParent 是否将创建的根视图添加到父视图中。
   * @return TextOnlyExtraBinding 新的实例。
   */
  @NonNull
  public static TextOnlyExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; the inflater is not told to attach, so it
    // returns the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_tjpylcc54_activity_kzadmh7, parent, false);
    // parent must not be null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 为根视图绑定所有子视图。
   *
   * @param rootView 根视图。
   * @return TextOnlyExtraBinding 绑定了子视图的新实例。
   */
  @NonNull
  public static TextOnlyExtraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Fails fast instead of returning a binding with a null field, since textView is declared
    // non-null.
    missingId: {
      id = R.id.tv_text_vogtxd;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TextOnlyExtraBinding((LinearLayout) rootView, textView);
    }
    // For example, the message ends with :id/tv_text_vogtxd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
