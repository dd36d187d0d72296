// Stand-in: ViewBindingKTX's activity binding helper under its obfuscated name (JitPack only); hands on to
// ViewBindingUtil.
package com.dylanc.viewbinding;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

public class ilL1lLlu4e28_2 {

    /** inflateWithGeneric(activity, inflater): the activity's binding inflated as its content. */
    public static <VB extends ViewBinding> VB 丨lLlLI(Activity activity, LayoutInflater inflater) {
        return ViewBindingUtil.inflateWithGeneric(activity, inflater);
    }
}
