/*
 * Binds R.layout.fragment_tools_layout to six required views under a LinearLayout root: three
 * ImageViews, two RecyclerViews and a TextView. The inflate overloads create the view tree and
 * pass its root to bind. bind looks the views up in a fixed order, nesting each lookup inside the
 * previous one's success branch. It builds the instance only when all six are present; otherwise
 * it throws, naming the first missing view. Because every field is final and set only from
 * non-null lookups, callers can use each public view reference without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class ToolsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cardQuick1;

    @NonNull
    public final ImageView cardQuick2;

    @NonNull
    public final ImageView cardQuick3;

    @NonNull
    public final RecyclerView rvPdf;

    @NonNull
    public final RecyclerView rvWrite;

    @NonNull
    public final TextView tvWriteTitle;

    /**
     * Private, so bind is the sole way to construct an instance, and bind passes only views it has
     * already checked are non-null.
     */
    private ToolsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardQuick1,
        @NonNull ImageView cardQuick2, @NonNull ImageView cardQuick3,
        @NonNull RecyclerView rvPdf, @NonNull RecyclerView rvWrite,
        @NonNull TextView tvWriteTitle) {
        this.rootView = rootView;
        this.cardQuick1 = cardQuick1;
        this.cardQuick2 = cardQuick2;
        this.cardQuick3 = cardQuick3;
        this.rvPdf = rvPdf;
        this.rvWrite = rvWrite;
        this.tvWriteTitle = tvWriteTitle;
    }

    @NonNull
    public static ToolsFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the first view found missing; each path out of the labeled block assigns
        // it, which Java's definite-assignment check requires.
        int id;
        // break missingId jumps past the rest of the checks to the shared error path, while
        // success returns from inside and never leaves the block normally.
        missingId: {
            // The order of these lookups sets which id is reported. For example, if cardQuick3 and
            // rvWrite were both missing, the cardQuick3 check fails first, so cardQuick3 is named
            // and rvWrite is never looked up.
            ImageView cardQuick1 = rootView.findViewById(R.id.cardQuick1);
            if (cardQuick1 != null) {
                ImageView cardQuick2 = rootView.findViewById(R.id.cardQuick2);
                if (cardQuick2 != null) {
                    ImageView cardQuick3 = rootView.findViewById(R.id.cardQuick3);
                    if (cardQuick3 != null) {
                        RecyclerView rvPdf = rootView.findViewById(R.id.rvPdf);
                        if (rvPdf != null) {
                            RecyclerView rvWrite = rootView.findViewById(R.id.rvWrite);
                            if (rvWrite != null) {
                                TextView tvWriteTitle = rootView.findViewById(R.id.tvWriteTitle);
                                if (tvWriteTitle != null) {
                                    // The cast requires the layout's root element to be a
                                    // LinearLayout, even when all six lookups succeed.
                                    return new ToolsFragmentBinding((LinearLayout) rootView, cardQuick1,
                                            cardQuick2, cardQuick3, rvPdf, rvWrite, tvWriteTitle);
                                }
                                // Reached only after the five earlier lookups succeeded and
                                // tvWriteTitle alone is missing.
                                id = R.id.tvWriteTitle;
                                break missingId;
                            }
                            id = R.id.rvWrite;
                            break missingId;
                        }
                        id = R.id.rvPdf;
                        break missingId;
                    }
                    id = R.id.cardQuick3;
                    break missingId;
                }
                id = R.id.cardQuick2;
                break missingId;
            }
            // The final statement of the block needs no break; it runs only when the very first
            // lookup, cardQuick1, returns null.
            id = R.id.cardQuick1;
        }
        // The recorded id is turned into its resource name so the message names the missing view
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no container-provided layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root rather than parent, which is
        // what bind casts and stores.
        View root = inflater.inflate(R.layout.fragment_tools_layout, parent, false);
        // When attaching, parent must be non-null; attaching happens before bind, so a bind
        // failure still leaves the view added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
