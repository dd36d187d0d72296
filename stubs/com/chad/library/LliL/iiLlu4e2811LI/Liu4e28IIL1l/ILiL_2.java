// Stand-in: BaseRecyclerViewAdapterHelper's item click listener under its obfuscated name; it is an
// OnItemClickListener, so the adapter's item-click setter takes it.
package com.chad.library.LliL.iiLlu4e2811LI.Liu4e28IIL1l;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.LliL.iiLlu4e2811LI.iu4e28;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface ILiL_2 extends OnItemClickListener {
    void iiLl丨11LI(@NonNull iu4e28<?, ?> adapter, @NonNull View view, int position);

    @Override
    default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        iiLl丨11LI(adapter, view, position);
    }
}
