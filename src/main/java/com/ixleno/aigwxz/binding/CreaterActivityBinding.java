/*
 * Inflates the activity_creater2 layout and binds its ConstraintLayout root plus three children:
 * two LinearLayouts and the GradientView registered under m_create_tv. inflate creates the view
 * tree and hands the new root to bind. bind looks up bottom_ll, layout and m_create_tv in that
 * order and only then builds the instance. A missing child stops binding with a
 * NullPointerException that names its resource ID.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class CreaterActivityBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 底部布局
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * 主布局
   */
  @NonNull
  public final LinearLayout layoutView;

  /**
   * 渐变视图，对应创建按钮（m_create_tv）
   */
  @NonNull
  public final GradientView gradientView;

  /**
   * Called only from bind once every lookup has returned non-null.
   */
  private CreaterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout layoutView,
      @NonNull GradientView gradientView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layoutView = layoutView;
    this.gradientView = gradientView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 创建视图绑定实例
   * @param inflater LayoutInflater
   * @return CreaterActivityBinding 实例
   */
  @NonNull
  public static CreaterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建视图绑定实例
   * @param inflater LayoutInflater
   * @param parent ViewGroup，父视图组
   * @param attachToParent 是否附加到父视图组
   * @return CreaterActivityBinding 实例
   */
  @NonNull
  public static CreaterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred so that the root view, not the parent, is handed to bind; the
    // parent only supplies layout parameters. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_creater2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图
   * @param rootView 根视图
   * @return CreaterActivityBinding 实例
   */
  @NonNull
  public static CreaterActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      // findViewById is generic, so if the view under m_create_tv is not a GradientView, this
      // assignment throws ClassCastException instead of reaching the missing-ID report.
      id = R.id.m_create_tv;
      GradientView gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout, or this cast fails.
      return new CreaterActivityBinding((ConstraintLayout) rootView, bottomLayout, layoutView, gradientView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
