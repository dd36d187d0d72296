/*
 * Draws its drawable centered on the middle of the text line instead of on the baseline.
 */
package com.ixleno.aigwxz.utils.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文本字体垂直居中对齐的ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(
            @NonNull Canvas canvas, CharSequence text,
            int start, int end,
            float x, int top, int y, int bottom,
            @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The midpoint is y + (ascent + descent) / 2, minus half the drawable's height taken from
        // bounds.bottom. With y=100, ascent -40, descent 10 and bottom 30: (10+200-40)/2 - 15 =
        // 70.
        int transY = (metricsInt.descent + y + y
                + metricsInt.ascent) / 2 - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
