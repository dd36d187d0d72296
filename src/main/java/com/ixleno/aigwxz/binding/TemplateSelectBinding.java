/*
 * Binds a template-selection layout whose LinearLayout root holds eight required views: two
 * GifImageViews, two LinearLayouts, two TextViews, a MagicIndicator and a ViewPager. inflate
 * inflates the layout and passes its root to bind, which finds each view by id in the order the
 * fields are declared. bind calls the private constructor only when all eight are present. The
 * first absent view ends the search and is reported by resource name in a NullPointerException, so
 * no field of a returned binding is null.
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
import androidx.viewpager.widget.ViewPager;

import com.ixleno.aigwxz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public final class TemplateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * loadingGiv and loadingGiv2 come from separate ids, loading_giv and loading_giv2, and each is
   * checked for null on its own.
   */
  @NonNull
  public final GifImageView loadingGiv;

  @NonNull
  public final GifImageView loadingGiv2;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView submitTv;

  /**
   * Looked up under the id viewpager, spelled without the underscore that the field name and the
   * other ids suggest.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances exist only after bind has found every argument.
   */
  private TemplateSelectBinding(@NonNull LinearLayout root, @NonNull GifImageView loadingGiv,
      @NonNull GifImageView loadingGiv2, @NonNull LinearLayout loadingLl,
      @NonNull TextView loadingTv, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout resultLl, @NonNull TextView submitTv,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.loadingGiv = loadingGiv;
    this.loadingGiv2 = loadingGiv2;
    this.loadingLl = loadingLl;
    this.loadingTv = loadingTv;
    this.magicIndicator = magicIndicator;
    this.resultLl = resultLl;
    this.submitTv = submitTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater uses parent only for layout parameters. The add
    // below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so it stays in parent even if bind throws.
    return bind(root);
  }

  @NonNull
  public static TemplateSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if loading_giv and loading_giv2 are found but loading_ll is absent, the break
    // leaves id equal to R.id.loading_ll and the remaining five lookups never run.
    missingId: {
      id = R.id.loading_giv;
      GifImageView loadingGiv = rootView.findViewById(id);
      if (loadingGiv == null) {
        break missingId;
      }

      id = R.id.loading_giv2;
      GifImageView loadingGiv2 = rootView.findViewById(id);
      if (loadingGiv2 == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = rootView.findViewById(id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = rootView.findViewById(id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new TemplateSelectBinding((LinearLayout) rootView, loadingGiv, loadingGiv2, loadingLl,
          loadingTv, magicIndicator, resultLl, submitTv, viewPager);
    }
    // getResourceName turns the failed id into a name of the form package:type/entry, such as one
    // ending in id/loading_ll for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
