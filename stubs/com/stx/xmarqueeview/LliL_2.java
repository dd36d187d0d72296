// Stand-in: XMarqueeView's XMarqueeViewAdapter under its obfuscated name: the data list, a row factory and
// a row binder.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class LliL_2<T> {

    /** The rows' data. */
    protected List<T> iiLl丨11LI;

    public LliL_2(List<T> datas) {
        this.iiLl丨11LI = datas;
    }

    /** Creates one row view (onCreateView). */
    public abstract View ilL1lLl丨(XMarqueeView parent);

    /** Fills a row with the item at position (onBindView). */
    public abstract void l丨(View parent, View view, int position);
}
