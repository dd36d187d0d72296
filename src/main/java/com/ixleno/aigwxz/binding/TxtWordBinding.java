/*
 * Binds the txt-word layout into an immutable holder of its LinearLayout root, an EditText, a
 * TextView and a ListView, found under m_input_et, m_next_tv and m_txt_lv. Both inflate overloads
 * end in bind, which throws with the first missing ID instead of returning a partial holder.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class TxtWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final ListView listView;

  private TxtWordBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView nextView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.input = input;
    this.nextView = nextView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxtWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxtWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps parent's layout params; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxtWordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    // Lookups go input, next, list; if m_next_tv is missing, m_txt_lv is never searched and the
    // message names m_next_tv.
    missingId: {
      id = R.id.m_input_et;
      // Because of the cast, a view under m_input_et that is not an EditText throws
      // ClassCastException rather than reaching the null check.
      EditText input = (EditText) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView nextView = (TextView) rootView.findViewById(id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.m_txt_lv;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new TxtWordBinding((LinearLayout) rootView, input, nextView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
