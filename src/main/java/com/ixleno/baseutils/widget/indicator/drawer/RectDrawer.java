/*
 * Gives subclasses one RectF and one anti-aliased Paint, shared by every draw through rect() and
 * paint(). The shape itself is left to drawRect.
 */
package com.ixleno.baseutils.widget.indicator.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixleno.baseutils.widget.indicator.option.IndicatorOptions;

/**
 * Draws each indicator as a rectangle; subclasses choose its corners.
 */
public abstract class RectDrawer implements IDrawer {
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected RectDrawer(IndicatorOptions indicatorOptions) {
    }

    /**
     * Subclasses draw here with the corner radii they choose; zero radii give sharp corners.
     */
    protected abstract void drawRect(Canvas canvas, float radiusX, float radiusY);

    /**
     * The same instance is returned each time, so callers set its bounds before every draw.
     */
    protected RectF rect() {
        return rect;
    }

    protected Paint paint() {
        return paint;
    }
}
