/*
 * Collects eleven views of the activity_withdraw_login layout behind one object so callers reach
 * them through typed final fields. Both inflate overloads end in bind. bind looks up every view by
 * ID in the order the fields are declared and returns a new binding only when all lookups succeed.
 * Otherwise it throws an exception naming the first ID that was not found. getRoot returns the
 * root as a LinearLayout, which bind requires it to be.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

/**
 * View binding for the activity_withdraw_login layout.
 */
public final class WithdrawLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loginContainer;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeButton;

  /**
   * Declared as a GradientView from the base utilities package, so the view at this ID must be of
   * that class or a subclass, otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final GradientView loginButton;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView userStatementText;

  @NonNull
  public final LinearLayout wxLayout;

  private WithdrawLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loginContainer, @NonNull ImageView choiceIcon,
      @NonNull EditText codeInput, @NonNull TextView codeButton,
      @NonNull GradientView loginButton, @NonNull LinearLayout mobileLayout,
      @NonNull EditText phoneInput, @NonNull TextView privacyText,
      @NonNull LinearLayout qqLayout, @NonNull TextView userStatementText,
      @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
    this.choiceIcon = choiceIcon;
    this.codeInput = codeInput;
    this.codeButton = codeButton;
    this.loginButton = loginButton;
    this.mobileLayout = mobileLayout;
    this.phoneInput = phoneInput;
    this.privacyText = privacyText;
    this.qqLayout = qqLayout;
    this.userStatementText = userStatementText;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attachToRoot
    // is false, and adding to the parent happens next, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawLoginBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the labeled block. After a break it holds
    // the ID that failed: if everything up to m_mobile_ll is found and m_phone_et is not, the
    // message names m_phone_et, and later views are never looked up.
    int id;
    missingId: {
      id = R.id.m_account_rl;
      // findViewById searches the root and its descendants and returns null when nothing carries
      // the ID, which is the case the following break handles.
      RelativeLayout loginContainer = rootView.findViewById(id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeButton = rootView.findViewById(id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.m_mobile_ll;
      LinearLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatementText = rootView.findViewById(id);
      if (userStatementText == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the layout's
      // root to be a LinearLayout and throws ClassCastException for any other class.
      return new WithdrawLoginBinding((LinearLayout) rootView, loginContainer, choiceIcon,
          codeInput, codeButton, loginButton, mobileLayout, phoneInput, privacyText, qqLayout,
          userStatementText, wxLayout);
    }
    // getResourceName converts the failing numeric ID into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
