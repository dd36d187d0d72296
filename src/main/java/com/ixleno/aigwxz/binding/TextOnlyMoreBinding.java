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
 * 视图绑定类，用于绑定布局文件中的视图元素。
 * 该类主要用于绑定一个包含单个文本视图的布局。
 */
public final class TextOnlyMoreBinding implements ViewBinding {

  /**
   * Set from the cast in bind, which throws if the given view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 文本视图，用于显示文本信息。
   */
  @NonNull
  public final TextView textView;

  private TextOnlyMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * 获取根视图。
   * @return 根视图。
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 创建并返回一个新的视图绑定实例。
   * @param inflater 用于膨胀布局的布局填充器。
   * @return 新的视图绑定实例。
   */
  @NonNull
  public static TextOnlyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建并返回一个新的视图绑定实例。
   * @param inflater 用于膨胀布局的布局填充器。
   * @param parent 父视图，用于设置根视图的布局参数。
   * @param attachToParent 是否将新创建的根视图添加到父视图中。
   * @return 新的视图绑定实例。
   */
  @NonNull
  public static TextOnlyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the inflater returns the layout root for bind, not the
    // parent.
    View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_yshetx23_activity_efrega0, parent, false);
    // Throws from addView if parent is null while this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将视图绑定到此绑定类。
   * @param rootView 要绑定的根视图。
   * @return 绑定了视图元素的视图绑定实例。
   */
  @NonNull
  public static TextOnlyMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Exits by break to the throw when tv_text_wgrkpg is absent; otherwise returns.
    missingId: {
      id = R.id.tv_text_wgrkpg;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TextOnlyMoreBinding((LinearLayout) rootView, textView);
    }
    // getResourceName turns the int id back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
