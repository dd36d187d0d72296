/*
 * Each onDraw paints a 270-degree arc from the current start angle, moves that angle on by 8
 * degrees and asks for another frame while the view is visible. The spin therefore runs frame by
 * frame with no separate animator and stops once the view is hidden or gone.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate progress spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#1B4A3A"));
        barPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** The thickness of the arc, in pixels. */
    public void setBarWidth(int width) {
        barPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the thick arc inside the padded box. A 4 dp
        // stroke at density 2 is 8 px, so 4 px come off each side.
        float inset = barPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset,
                getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, angle, 270, false, barPaint);
        // The modulo keeps the angle between 0 and 352: 352 + 8 wraps to 0.
        angle = (angle + 8) % 360;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
