// Stand-in for XMarqueeView (JitPack only): the marquee's view flipper, here only the parent its adapter
// inflates rows for (the app sets no adapter on it).
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {

    public XMarqueeView(Context context) {
        super(context);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
