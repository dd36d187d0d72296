/*
 * Binds the dqmb_com_googol_mbdq_bliafe4_activity_uejmvb1 layout, a LinearLayout root with one
 * required TextView exposed as tvText. Each inflate overload builds the tree without attaching and
 * hands its root to bind, which makes the single lookup.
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

public final class SingleTextBindingE2 implements ViewBinding {
   @NonNull
   private final LinearLayout root;
   @NonNull
   public final TextView tvText;

   private SingleTextBindingE2(@NonNull LinearLayout root, @NonNull TextView tvText) {
      this.root = root;
      this.tvText = tvText;
   }

   @NonNull
   public static SingleTextBindingE2 bind(@NonNull View view) {
      // One child means no running id; when the lookup gives null the exception names
      // tv_text_nxzixk at once.
      TextView tvText = (TextView) view.findViewById(R.id.tv_text_nxzixk);
      if (tvText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text_nxzixk)));
      } else {
         // The cast requires view to be this layout's LinearLayout root.
         return new SingleTextBindingE2((LinearLayout)view, tvText);
      }
   }

   @NonNull
   public static SingleTextBindingE2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static SingleTextBindingE2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with false so the new root, not parent, comes back; addView attaches it only when
      // attachToParent is true, and parent must then be non-null.
      View root = inflater.inflate(R.layout.dqmb_com_googol_mbdq_bliafe4_activity_uejmvb1, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
