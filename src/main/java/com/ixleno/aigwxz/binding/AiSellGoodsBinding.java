/*
 * Gives typed access to the child views of the activity_ai_sell_goods layout. The one-argument
 * inflate defers to the three-argument one, which inflates the layout and passes its root to bind.
 * bind looks up eight required children by id and only then calls the private constructor. So a
 * binding exists only when every child was found, and each public field is non-null for its
 * lifetime.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;

public final class AiSellGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView copyTv;

    @NonNull
    public final LinearLayout createLayout;

    @NonNull
    public final TextView createTv;

    @NonNull
    public final LinearLayout deleteLayout;

    /**
     * Declared as ChineseNumberEditText, so the implicit cast in bind throws ClassCastException if
     * the view under that id is of another class.
     */
    @NonNull
    public final ChineseNumberEditText inputEt;

    @NonNull
    public final TextView resultTv;

    @NonNull
    public final EditText sizeEt;

    @NonNull
    public final TextView sizeTv;

    private AiSellGoodsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView copyTv, @NonNull LinearLayout createLayout, @NonNull TextView createTv, @NonNull LinearLayout deleteLayout, @NonNull ChineseNumberEditText inputEt, @NonNull TextView resultTv, @NonNull EditText sizeEt, @NonNull TextView sizeTv) {
        this.rootLayout = rootLayout;
        this.copyTv = copyTv;
        this.createLayout = createLayout;
        this.createTv = createTv;
        this.deleteLayout = deleteLayout;
        this.inputEt = inputEt;
        this.resultTv = resultTv;
        this.sizeEt = sizeEt;
        this.sizeTv = sizeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AiSellGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiSellGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for the root. Attaching by hand
        // below keeps the return value the layout root instead of the parent. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_ai_sell_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiSellGoodsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a check fails the message below names the
        // first view that was missing.
        int id = R.id.m_copy_tv;
        TextView copyTv = rootView.findViewById(id);
        if (copyTv != null) {
            id = R.id.m_create_ll;
            LinearLayout createLayout = rootView.findViewById(id);
            if (createLayout != null) {
                id = R.id.m_create_tv;
                TextView createTv = rootView.findViewById(id);
                if (createTv != null) {
                    id = R.id.m_delete_ll;
                    LinearLayout deleteLayout = rootView.findViewById(id);
                    if (deleteLayout != null) {
                        id = R.id.m_input_et;
                        ChineseNumberEditText inputEt = rootView.findViewById(id);
                        if (inputEt != null) {
                            id = R.id.m_result_tv;
                            TextView resultTv = rootView.findViewById(id);
                            if (resultTv != null) {
                                id = R.id.m_size_et;
                                EditText sizeEt = rootView.findViewById(id);
                                if (sizeEt != null) {
                                    id = R.id.m_size_tv;
                                    TextView sizeTv = rootView.findViewById(id);
                                    if (sizeTv != null) {
                                        // rootView itself must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        return new AiSellGoodsBinding((LinearLayout) rootView, copyTv, createLayout, createTv, deleteLayout, inputEt, resultTv, sizeEt, sizeTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name, for example one ending in id/m_size_tv when
        // only that last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
