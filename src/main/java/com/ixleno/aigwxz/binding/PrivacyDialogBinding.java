/*
 * Wraps the dialog_privacy layout, which has a LinearLayout root, and exposes a GradientView plus
 * content, disagreement and title TextViews. Each inflate call creates the tree detached, attaches
 * it only on request and hands it to bind, which requires all four views and builds the binding
 * only once they are all found.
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
import com.ixleno.baseutils.widget.GradientView;

/**
 * Binds dialog_privacy. gradientView comes from R.id.agreement and titleText from
 * R.id.m_title_tv, so the field names differ from the ids.
 */
public final class PrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GradientView gradientView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView disagreementText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, and all references are final, so a binding never
     * changes which views it points at.
     */
    private PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull GradientView gradientView,
            @NonNull TextView contentText, @NonNull TextView disagreementText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.gradientView = gradientView;
        this.contentText = contentText;
        this.disagreementText = disagreementText;
        this.titleText = titleText;
    }

    @NonNull
    public static PrivacyDialogBinding bind(@NonNull View rootView) {
        // id advances through agreement, content, disagreement and m_title_tv as each lookup
        // starts. If content is missing, the message names content and the later ids are not
        // searched.
        int id = R.id.agreement;
        GradientView gradientView = rootView.findViewById(R.id.agreement);
        if (gradientView != null) {
            id = R.id.content;
            TextView textView = rootView.findViewById(R.id.content);
            if (textView != null) {
                id = R.id.disagreement;
                TextView textView1 = rootView.findViewById(R.id.disagreement);
                if (textView1 != null) {
                    id = R.id.m_title_tv;
                    TextView textView2 = rootView.findViewById(R.id.m_title_tv);
                    if (textView2 != null) {
                        // Reached only when all four lookups succeed; a root other than
                        // LinearLayout fails the cast with ClassCastException.
                        return new PrivacyDialogBinding((LinearLayout) rootView, gradientView, textView, textView1,
                                textView2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params at inflate time. attachToParent true needs a
        // non-null parent because addView is called on it.
        View view = inflater.inflate(R.layout.dialog_privacy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
