/*
 * Inflates a layout that holds a single TextView under a LinearLayout root and exposes both.
 * inflate always calls bind, which looks up tv_text_nsopqz and either builds the instance or
 * throws a NullPointerException naming the missing ID.
 */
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
 * 布局文件绑定类，用于绑定布局中的视图。
 * 实现了ViewBinding接口，用于获取布局的根视图。
 */
public final class TextOnlyBinding implements ViewBinding {

  /**
   * 根布局视图。
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 文本视图，布局中的文本展示控件。
   */
  @NonNull
  public final TextView textView;

  /**
   * 构造函数。
   * 初始化根布局视图和绑定的视图。
   */
  private TextOnlyBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * 获取根布局视图的方法。
   * 实现了ViewBinding接口的方法。
   *
   * @return 根布局视图。
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 根据布局ID，创建TextOnlyBinding实例的方法。
   * 不绑定到具体的父视图。
   *
   * @param inflater 用于解析布局的LayoutInflater。
   * @return TextOnlyBinding实例。
   */
  @NonNull
  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 根据布局ID，创建TextOnlyBinding实例的方法。
   * 可以指定父视图和是否绑定到父视图。
   *
   * @param inflater 用于解析布局的LayoutInflater。
   * @param parent 父视图，用于设置根布局的布局参数。
   * @param attachToParent 是否将创建的布局添加到父视图。
   * @return TextOnlyBinding实例。
   */
  @NonNull
  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated layout rather than the parent,
    // so bind receives the view that contains the TextView. Attaching, when asked, happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_yvejey24_activity_jvkrrf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定布局视图的方法。
   * 根据布局中的ID查找对应的视图，并创建TextOnlyBinding实例。
   *
   * @param rootView 布局的根视图。
   * @return TextOnlyBinding实例。
   */
  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    // id 记录正在查找的视图，查找失败时用于报告缺失的视图。
    int id;
    missingId: {
      id = R.id.tv_text_nsopqz;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // the TextView was found.
      return new TextOnlyBinding((LinearLayout) rootView, textView);
    }
    // getResourceName expands the integer ID into its qualified name for the message. It throws
    // Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
