/*
 * Holds typed references to the root LinearLayout and the list view of the activity_history
 * layout, so an activity can reach them without doing its own lookups. Both inflate overloads
 * inflate that layout and pass the result to bind, which finds the list by its ID and builds the
 * instance. bind also works on a view inflated elsewhere, as long as its root is a LinearLayout
 * that contains that ID.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;

public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    public final ListView historyListView;

    @NonNull
    private final LinearLayout rootView;

    private ActivityHistoryBinding(@NonNull LinearLayout linearLayout, @NonNull ListView historyListView2) {
        this.rootView = linearLayout;
        this.historyListView = historyListView2;
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view) {
        // findViewById searches the view and all its descendants. A null result means the layout
        // has no m_history_lv, which leads to the exception below naming that resource.
        ListView listView = (ListView) view.findViewById(R.id.m_history_lv);
        if (listView != null) {
            return new ActivityHistoryBinding((LinearLayout) view, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.m_history_lv)));
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the inflater returns the new root rather than the parent, and
        // bind needs that root. The parent still supplies layout params. Attaching is done
        // separately and only when z is true, so z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
