/*
 * dp2px multiplies by the display density and rounds to the nearest pixel, so 10 dp at density
 * 2.75 gives 27.5 + 0.5, truncated to 28 px. drawTextToLeftTop draws onto a mutable copy and
 * leaves the source bitmap unchanged.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Sizes in dp and text drawn onto pictures.
 */
public class ImageUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A copy of the picture with the text drawn in its top left corner; size and paddings are
     * in dp.
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, String text, int size, int color,
                                           int paddingLeft, int paddingTop) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // When getConfig returns null, the copy is made as ARGB_8888.
        Bitmap.Config config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        // drawText takes y as the baseline, so the measured text height is added to the top
        // padding to keep the glyphs below it.
        canvas.drawText(text, dp2px(context, paddingLeft), dp2px(context, paddingTop) + bounds.height(), paint);
        return result;
    }
}
