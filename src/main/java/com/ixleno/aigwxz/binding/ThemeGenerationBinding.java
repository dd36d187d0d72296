/*
 * Binds the fragment_document_sentence_theme_generation layout, which holds three RadioButtons, a
 * RadioGroup, an EditText and a GradientView under a LinearLayout root. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the six children by
 * id in a fixed order and builds the instance only if all of them are present. Each public field
 * therefore points into the same tree that getRoot returns. The first missing id ends the bind
 * with a NullPointerException naming it.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.GradientView;

public final class ThemeGenerationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton btnOne;

    @NonNull
    public final RadioButton btnThree;

    @NonNull
    public final RadioButton btnTwo;

    @NonNull
    public final GradientView createTv;

    @NonNull
    public final EditText topicEt;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Parameter order is btnOne, btnThree, btnTwo, matching the argument list in bind. Reordering
     * one without the other would assign the wrong button to a field, and the compiler cannot
     * catch it because all three share a type.
     */
    private ThemeGenerationBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton btnOne, @NonNull RadioButton btnThree,
            @NonNull RadioButton btnTwo, @NonNull GradientView createTv,
            @NonNull EditText topicEt, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.btnOne = btnOne;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.createTv = createTv;
        this.topicEt = topicEt;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeGenerationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only affects layout
        // params. Attaching is a separate addView call that requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_document_sentence_theme_generation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeGenerationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in the order btnOne, btnThree, btnTwo, m_create_tv, m_topic_et, radioGroup.
        // If m_topic_et and radioGroup are both missing, the break happens at m_topic_et, so that
        // is the id reported.
        missingId: {
            id = R.id.btnOne;
            RadioButton btnOne = rootView.findViewById(id);
            if (btnOne == null) {
                break missingId;
            }

            id = R.id.btnThree;
            RadioButton btnThree = rootView.findViewById(id);
            if (btnThree == null) {
                break missingId;
            }

            id = R.id.btnTwo;
            RadioButton btnTwo = rootView.findViewById(id);
            if (btnTwo == null) {
                break missingId;
            }

            id = R.id.m_create_tv;
            GradientView createTv = rootView.findViewById(id);
            if (createTv == null) {
                break missingId;
            }

            id = R.id.m_topic_et;
            EditText topicEt = rootView.findViewById(id);
            if (topicEt == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other root type throws
            // ClassCastException even after all six children were found.
            return new ThemeGenerationBinding((LinearLayout) rootView, btnOne, btnThree, btnTwo,
                    createTv, topicEt, radioGroup);
        }
        // Reached only through a break. The numeric id is turned into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
