/*
 * Holds typed references to the three child views of the item_orginal_extra layout under its
 * LinearLayout root. Both inflate overloads end in bind, which looks every child up once, so
 * callers read fields instead of searching the view tree again.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class ContentItemBinding implements ViewBinding {
   @NonNull
   public final TextView contentTv;
   @NonNull
   public final LinearLayout itemLl;
   @NonNull
   public final ImageView iv;
   @NonNull
   private final LinearLayout root;

   private ContentItemBinding(@NonNull LinearLayout root, @NonNull TextView contentTv, @NonNull LinearLayout itemLl, @NonNull ImageView iv) {
      this.root = root;
      this.contentTv = contentTv;
      this.itemLl = itemLl;
      this.iv = iv;
   }

   @NonNull
   public static ContentItemBinding bind(@NonNull View view) {
      // id always holds the ID being sought, so the exception below names the first child that was
      // missing; any children after it are not checked.
      int id = R.id.content_tv;
      TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
      if (contentTv != null) {
         id = R.id.item_ll;
         LinearLayout itemLl = (LinearLayout) view.findViewById(R.id.item_ll);
         if (itemLl != null) {
            id = R.id.iv;
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            if (iv != null) {
               // The root cast fails with a ClassCastException if view is not a LinearLayout.
               return new ContentItemBinding((LinearLayout)view, contentTv, itemLl, iv);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }

   @NonNull
   public static ContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false lets parent supply layout params without attaching; addView then
      // attaches only when asked, and needs a non-null parent in that case.
      View root = inflater.inflate(R.layout.item_orginal_extra, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
