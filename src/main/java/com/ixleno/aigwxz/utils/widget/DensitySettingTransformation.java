/*
 * A Glide bitmap transformation. It draws the loaded image into an ARGB_8888 bitmap of the same
 * pixel size whose density is set to the screen's densityDpi. Later drawing of the result then
 * scales by the screen density rather than the source's.
 */
package com.ixleno.aigwxz.utils.widget;

import logging.core.util.AppLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class DensitySettingTransformation extends BitmapTransformation {
    private final Context context;

    public DensitySettingTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap may hold old pixels, so it is erased to transparent; a freshly created
        // one starts transparent.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            result.eraseColor(Color.TRANSPARENT);
        }

        // 设置目标Bitmap的density为设备屏幕的density
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        result.setDensity(metrics.densityDpi);
        AppLogger.log("displayMetrics.densityDpi = "+metrics.densityDpi);

        // 在目标Bitmap上绘制原始图像
        Canvas canvas = new Canvas(result);
        // Canvas takes the target's density, and drawBitmap scales the source when its density
        // differs, so the drawn content can be scaled inside the same-size target.
        canvas.drawBitmap(toTransform, 0, 0, null);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A fixed string, so every instance of this transformation yields the same cache key for a
        // given source and request.
        messageDigest.update("DensitySettingTransformation".getBytes());
    }
}
