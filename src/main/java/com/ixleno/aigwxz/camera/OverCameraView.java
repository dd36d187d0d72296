/*
 * Draws a green focus square 200 pixels wide at a touch point and asks the camera to focus there.
 * startFocus stores the callback and the square, maps the square to a camera focus area when that
 * is supported, starts autofocus and redraws. The caller's AutoFocusCallback decides when to call
 * setFoucuing or reset. onDraw shows the square only while focusing is true and a square exists.
 */
package com.ixleno.aigwxz.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import com.ixleno.aigwxz.callback.BooleanCallback;

import java.util.Collections;

/**
 * Overlay above the camera preview: focuses the camera on a touched point and draws a square
 * there while focusing. reset clears the square and tells the caller through its BooleanCallback.
 */
public class OverCameraView extends View {

    private static final int HALF = 100;
    private final Paint paint = new Paint();
    private Rect focusRect;
    private boolean focusing;
    private BooleanCallback callback;

    public OverCameraView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void startFocus(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y, BooleanCallback callback) {
        this.callback = callback;
        focusing = true;
        focusRect = new Rect((int) x - HALF, (int) y - HALF, (int) x + HALF, (int) y + HALF);
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Focus areas are set only if the camera supports at least one and the view has been
            // laid out. Otherwise autofocus runs on the camera's own area.
            if (parameters.getMaxNumFocusAreas() > 0 && getWidth() > 0 && getHeight() > 0) {
                // camera focus areas run from -1000 to 1000 over the preview
                Rect area = new Rect(clamp(focusRect.left * 2000 / getWidth() - 1000), clamp(focusRect.top * 2000 / getHeight() - 1000),
                        clamp(focusRect.right * 2000 / getWidth() - 1000), clamp(focusRect.bottom * 2000 / getHeight() - 1000));
                // One area with weight 1000. Example: in a view 1000 wide, a touch at x 500 gives
                // left 400 and right 600, which map to 400*2000/1000-1000 = -200 and 200. clamp
                // keeps squares near an edge within the ±1000 range.
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            // Any camera error clears the square and fires the reset callback; the redraw below
            // still runs.
            reset();
        }
        invalidate();
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
    }

    public void reset() {
        focusRect = null;
        invalidate();
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusing && focusRect != null) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
