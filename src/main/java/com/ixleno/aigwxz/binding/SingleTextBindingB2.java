/*
 * Binds the dqmb_com_googol_mbdq_jtiitfb31_activity_atsyed3 layout, a LinearLayout root with one
 * required TextView exposed as tvText. Each inflate overload creates the tree without attaching
 * and hands its root to bind, which makes the one lookup.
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

public final class SingleTextBindingB2 implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView tvText;

   private SingleTextBindingB2(@NonNull LinearLayout root, @NonNull TextView tvText) {
      this.root = root;
      this.tvText = tvText;
   }

   @NonNull
   public static SingleTextBindingB2 bind(@NonNull View view) {
      // A single child needs no running id; if the lookup returns null the exception names
      // tv_text_cgqlyj directly.
      TextView tvText = (TextView) view.findViewById(R.id.tv_text_cgqlyj);
      if (tvText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_cgqlyj)));
      } else {
         // view has to be this layout's LinearLayout root, or the cast throws.
         return new SingleTextBindingB2((LinearLayout)view, tvText);
      }
   }

   @NonNull
   public static SingleTextBindingB2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static SingleTextBindingB2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false makes the inflater return the new root rather than parent; attaching is done below
      // only when attachToParent is true, and then parent must be non-null.
      View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_jtiitfb31_activity_atsyed3, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
