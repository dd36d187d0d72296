/*
 * Binds the dqmb_com_googol_mbdq_ahurks18_activity_foufra0 layout, a LinearLayout root with one
 * required TextView exposed as tvText. Both inflate overloads build the tree detached and give its
 * root to bind, which performs the single lookup.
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

public final class SingleTextBindingC2 implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView tvText;

   private SingleTextBindingC2(@NonNull LinearLayout root, @NonNull TextView tvText) {
      this.root = root;
      this.tvText = tvText;
   }

   @NonNull
   public static SingleTextBindingC2 bind(@NonNull View view) {
      // Only one child is sought, so no id tracking is needed; a missing tv_text_sjnqmt throws
      // straight away with that name.
      TextView tvText = (TextView) view.findViewById(R.id.tv_text_sjnqmt);
      if (tvText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_sjnqmt)));
      } else {
         // The cast assumes view is this layout's LinearLayout root.
         return new SingleTextBindingC2((LinearLayout)view, tvText);
      }
   }

   @NonNull
   public static SingleTextBindingC2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static SingleTextBindingC2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false returns the new root itself; it is added to parent only when
      // attachToParent is true, which requires parent to be non-null.
      View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_ahurks18_activity_foufra0, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
