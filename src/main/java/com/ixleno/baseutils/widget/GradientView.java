/*
 * TextView that draws its own rounded gradient background, building a new GradientDrawable
 * whenever a colour or the radius changes.
 */
package com.ixleno.baseutils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text button on a left-to-right colour gradient with rounded corners.
 */
public class GradientView extends TextView {
    private int startColor = Color.parseColor("#1B4A3A");
    private int endColor = Color.parseColor("#1B4A3A");
    private float radius;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default corner radius of 8 dp, in pixels; setRadius takes pixels too.
        radius = 8 * getResources().getDisplayMetrics().density;
        // Centring and white text are applied only when the layout did not set android:gravity or
        // android:textColor.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        // This also replaces any background set in the layout.
        updateBackground();
    }

    public void setStartColor(int color) {
        startColor = color;
        updateBackground();
    }

    public void setEndColor(int color) {
        endColor = color;
        updateBackground();
    }

    /** The text colour. */
    public void setContentColor(int color) {
        setTextColor(color);
    }

    public void setRadius(float radiusPx) {
        radius = radiusPx;
        updateBackground();
    }

    private void updateBackground() {
        // Start colour on the left, end colour on the right. Both defaults are equal, so the view
        // is one flat colour until either is changed.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }
}
