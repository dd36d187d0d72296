/*
 * Inflates the activity_ai_seo layout and holds ten of its child views, plus the LinearLayout
 * root, in final fields so callers reach them without repeated lookups. Both inflate overloads end
 * in bind. bind looks each view up by ID in a fixed order and only then calls the private
 * constructor, so an instance exists only when every view was found. A missing view stops bind
 * with a NullPointerException that names that view's resource.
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
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

/**
 * 视图绑定类，用于AI搜索优化页面的布局
 * 包含各种文本框、编辑框和按钮的绑定
 */
public final class AiSeoBinding implements ViewBinding {

  /**
   * getRoot returns this view, and bind casts the passed view to LinearLayout, so the layout's
   * top-level element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 复制文本按钮
   */
  @NonNull
  public final TextView copyText;

  /**
   * 创建布局
   */
  @NonNull
  public final LinearLayout createLayout;

  /**
   * 创建文本
   */
  @NonNull
  public final TextView createText;

  /**
   * 描述编辑文本
   */
  @NonNull
  public final ChineseNumberEditText descEdit;

  /**
   * 描述大小文本
   */
  @NonNull
  public final TextView descSizeText;

  /**
   * 关键词编辑文本
   */
  @NonNull
  public final ChineseNumberEditText keywordEdit;

  /**
   * 名称编辑文本
   */
  @NonNull
  public final ChineseNumberEditText nameEdit;

  /**
   * 结果文本
   */
  @NonNull
  public final TextView resultText;

  /**
   * 大小文本
   */
  @NonNull
  public final TextView sizeText;

  /**
   * 主题编辑文本
   */
  @NonNull
  public final ChineseNumberEditText topicEdit;

  /**
   * Only bind calls this, after all ten lookups have returned non-null, so no public field is ever
   * null.
   */
  private AiSeoBinding(@NonNull LinearLayout rootView, @NonNull TextView copyText,
      @NonNull LinearLayout createLayout, @NonNull TextView createText,
      @NonNull ChineseNumberEditText descEdit, @NonNull TextView descSizeText,
      @NonNull ChineseNumberEditText keywordEdit, @NonNull ChineseNumberEditText nameEdit,
      @NonNull TextView resultText, @NonNull TextView sizeText,
      @NonNull ChineseNumberEditText topicEdit) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.createLayout = createLayout;
    this.createText = createText;
    this.descEdit = descEdit;
    this.descSizeText = descSizeText;
    this.keywordEdit = keywordEdit;
    this.nameEdit = nameEdit;
    this.resultText = resultText;
    this.sizeText = sizeText;
    this.topicEdit = topicEdit;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 创建并返回一个新的AiSeoBinding实例
   * @param inflater LayoutInflater用于填充布局
   * @return 新的AiSeoBinding实例
   */
  @NonNull
  public static AiSeoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root without layout parameters from a parent and leaves it
    // detached, so the caller must put getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * 创建并返回一个新的AiSeoBinding实例
   * @param inflater LayoutInflater用于填充布局
   * @param parent ViewGroup父视图
   * @param attachToParent 是否将新视图添加到父视图
   * @return 新的AiSeoBinding实例
   */
  @NonNull
  public static AiSeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and is done by hand below, so the returned view is the layout
    // root rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_ai_seo, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建并返回一个新的AiSeoBinding实例
   * @param rootView 根视图
   * @return 新的AiSeoBinding实例
   */
  @NonNull
  public static AiSeoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, which skips the constructor call. Lookups run in the order written, so if both
    // m_copy_tv and m_name_et are absent, the message names m_copy_tv.
    missingId: {
      id = R.id.m_copy_tv;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout createLayout = rootView.findViewById(id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createText = rootView.findViewById(id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.m_desc_et;
      ChineseNumberEditText descEdit = rootView.findViewById(id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.m_desc_size_tv;
      TextView descSizeText = rootView.findViewById(id);
      if (descSizeText == null) {
        break missingId;
      }

      id = R.id.m_keyword_et;
      ChineseNumberEditText keywordEdit = rootView.findViewById(id);
      if (keywordEdit == null) {
        break missingId;
      }

      id = R.id.m_name_et;
      ChineseNumberEditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.m_topic_et;
      ChineseNumberEditText topicEdit = rootView.findViewById(id);
      if (topicEdit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new AiSeoBinding((LinearLayout) rootView, copyText, createLayout, createText,
          descEdit, descSizeText, keywordEdit, nameEdit, resultText, sizeText, topicEdit);
    }
    // getResourceName turns the integer ID into its qualified package:type/entry name, for example
    // one ending in id/m_desc_et when the description field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
