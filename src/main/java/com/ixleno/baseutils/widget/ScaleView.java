/*
 * Draws the scale inside the padding only, using one gray Paint for the base line and every tick.
 * Ticks count from the left padding edge to the right one, and each grows upward from the base
 * line.
 */
package com.ixleno.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal scale: a base line with a tick every tenth of the width, every fifth tick longer.
 */
public class ScaleView extends View {
    private static final int TICKS = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        // The stroke is 2 dp, so a density of 3 draws 6-px lines.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        canvas.drawLine(left, bottom, right, bottom, paint);
        // The loop includes both ends, so TICKS = 10 draws 11 ticks with one at each edge.
        for (int i = 0; i <= TICKS; i++) {
            // Float arithmetic avoids rounding. Left 0, right 500 and i = 3 give x = 150.
            float x = left + (right - left) * i / TICKS;
            // Ticks 0, 5 and 10 span the full inner height; the others span half of it.
            float tick = i % 5 == 0 ? height : height / 2;
            canvas.drawLine(x, bottom, x, bottom - tick, paint);
        }
    }
}
