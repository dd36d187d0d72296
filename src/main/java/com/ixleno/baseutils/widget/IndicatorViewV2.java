/*
 * Custom view that measures and draws a row of page dots from count and current. onMeasure sizes
 * it from contentWidth, and onDraw centres the row and draws each item as a rounded rectangle.
 */
package com.ixleno.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots: one per page, the current page drawn as a wider rounded bar in the selected colour.
 */
public class IndicatorViewV2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Half an item's height, and half an unselected item's width.
     */
    private final float radius;
    private final float spacing;
    private final int selectedColor = Color.parseColor("#5490FF");
    private final int unselectedColor = Color.parseColor("#D8D8D8");
    private int count;
    private int current;

    public IndicatorViewV2(Context context) {
        this(context, null);
    }

    public IndicatorViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public void setIndicatorCount(int count) {
        // A negative count becomes 0, and a current index past the new end goes back to the first
        // page. requestLayout is needed because the width depends on the count.
        this.count = Math.max(0, count);
        if (current >= this.count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }


    /** Moves the selection; the dots are redrawn either way, animate or not. */
    public void setCurrentIndex(int index, boolean animate) {
        // An out-of-range index is ignored and the selection stays where it was.
        if (index >= 0 && index < count) {
            current = index;
        }
        invalidate();
    }




    /**
     * Adds 2r per item, 2r more for the wider selected item, and one spacing between each pair. At
     * density 2 (r 6, spacing 12), three items give 4 × 12 + 2 × 12 = 72 px.
     */
    private float contentWidth() {
        if (count == 0) {
            return 0;
        }
        // the selected bar is two dots wide
        return (count + 1) * 2 * radius + (count - 1) * spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the content size unless the parent's spec limits or fixes it.
        int width = resolveSize((int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts where a centred row of contentWidth begins; each item then moves x on by its
        // width plus the spacing.
        float x = (getWidth() - contentWidth()) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The selected item is 4r wide and the others 2r, matching the sum in contentWidth.
            float w = i == current ? 4 * radius : 2 * radius;
            paint.setColor(i == current ? selectedColor : unselectedColor);
            rect.set(x, cy - radius, x + w, cy + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += w + spacing;
        }
    }
}
