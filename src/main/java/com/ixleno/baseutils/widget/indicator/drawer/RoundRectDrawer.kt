/*
 * Draws the indicator rectangle from rect() with paint(), rounding its corners by the radiusX and
 * radiusY it is given.
 */
package com.ixleno.baseutils.widget.indicator.drawer

import android.graphics.Canvas
import com.ixleno.baseutils.widget.indicator.option.IndicatorOptions

class RoundRectDrawer internal constructor(indicatorOptions: IndicatorOptions) : RectDrawer(indicatorOptions) {
    override fun drawRect(canvas: Canvas, radiusX: Float, radiusY: Float) {
        canvas.drawRoundRect(rect(), radiusX, radiusY, paint())
    }
}
