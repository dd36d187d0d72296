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
 * 布局文件TextOnlyAlt的视图绑定类。
 * 本类主要用于实现TextView等视图组件的绑定与填充。
 */
public final class TextOnlyAltBinding implements ViewBinding {

  /**
   * bind casts its argument to this type, so it must be the layout's root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 布局中TextView的实例，用于显示文本内容。
   */
  @NonNull
  public final TextView textView;

  private TextOnlyAltBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * 获取布局的根视图。
   *
   * @return 布局的根视图，这里是LinearLayout。
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 创建并填充布局的实例。
   *
   * @param inflater 用于解析布局的LayoutInflater。
   * @return TextOnlyAltBinding的实例。
   */
  @NonNull
  public static TextOnlyAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建并填充布局的实例。
   *
   * @param inflater 用于解析布局的LayoutInflater。
   * @param parent 布局的父视图，可以为null。
   * @param attachToParent 是否将填充后的布局附加到父视图上。
   * @return TextOnlyAltBinding的实例。
   */
  @NonNull
  public static TextOnlyAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; attaching here would make the inflater
    // return the parent instead.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_heaakc2_activity_dahbfa0, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 根据布局的根视图找到并绑定所有视图组件。
   *
   * @param rootView 布局的根视图。
   * @return TextOnlyAltBinding的实例。
   * @throws NullPointerException 如果找不到必要的视图组件，抛出此异常。
   */
  @NonNull
  public static TextOnlyAltBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // A break skips the return and reaches the throw with id set to the missing view.
    missingId: {
      id = R.id.tv_text_zhtrhy;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TextOnlyAltBinding((LinearLayout) rootView, textView);
    }
    // Resolves the id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
