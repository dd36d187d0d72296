// Stand-in for the mingyang common SDK's gradient button: a plain TextView (the callers set text and clicks only).
package com.mingyang.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientView extends TextView {

    public GradientView(Context context) {
        super(context);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
