/*
 * Draws the indicator rectangle from rect() with paint() and sharp corners, ignoring the radiusX
 * and radiusY it receives.
 */
package com.ixleno.baseutils.widget.indicator.drawer

import android.graphics.Canvas
import com.ixleno.baseutils.widget.indicator.option.IndicatorOptions

class DashDrawer internal constructor(indicatorOptions: IndicatorOptions) : RectDrawer(indicatorOptions) {
    override fun drawRect(canvas: Canvas, radiusX: Float, radiusY: Float) {
        canvas.drawRect(rect(), paint())
    }
}
