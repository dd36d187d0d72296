/*
 * Binds the activity_speed layout, whose RelativeLayout root holds an ok TextView and a ScaleView.
 * Going through inflate gives detached inflation, an optional addView and then bind. bind can also
 * be called directly on a view that was inflated elsewhere.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.ScaleView;

public final class SpeedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView okText;

    @NonNull
    public final ScaleView speedView;

    private SpeedBinding(@NonNull RelativeLayout rootView, @NonNull TextView okText, @NonNull ScaleView speedView) {
        this.rootView = rootView;
        this.okText = okText;
        this.speedView = speedView;
    }

    @NonNull
    public static SpeedBinding bind(@NonNull View rootView) {
        // The two lookups run in order, ok and then speed. id is updated before the second lookup,
        // so a missing ScaleView produces a message naming speed rather than ok.
        int id = R.id.ok;
        TextView textView = rootView.findViewById(R.id.ok);
        if (textView != null) {
            id = R.id.speed;
            ScaleView scaleView = rootView.findViewById(R.id.speed);
            if (scaleView != null) {
                // The cast requires the view passed to bind to be a RelativeLayout; any other root
                // throws ClassCastException.
                return new SpeedBinding((RelativeLayout) rootView, textView, scaleView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView; when
        // attachToParent is false, parent may be null.
        View view = inflater.inflate(R.layout.activity_speed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
