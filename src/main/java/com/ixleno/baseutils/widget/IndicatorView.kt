/*
 * Draws one indicator as a filled circle when unselected and as a filled rounded rectangle when
 * selected, with a default size of 25 by 15 dp. Each setter stores its value and calls invalidate,
 * so onDraw repaints with the new state.
 */
package com.ixleno.baseutils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import kotlin.math.min

class IndicatorView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val paint = Paint()
    private var selected = false
    /**
     * The corner radius in pixels, used only for the selected rounded rectangle.
     */
    private var cornerRadius = 16f
    private var selectedColor = 0xFF6200EE.toInt()
    private var unselectedColor = 0xFFB0BEC5.toInt()

    init {
        paint.isAntiAlias = true
        layoutParams = ViewGroup.LayoutParams(dpToPx(25), dpToPx(15))
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // The result is truncated toward zero, so at a density of 2.625, 25 dp gives 65 px.
        return (dp * density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = if (selected) selectedColor else unselectedColor
        if (selected) {
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        } else {
            // The radius is half the shorter side so the circle fits the view, which is 7.5 dp at
            // the default 25 by 15 dp, centered.
            val radius = min(width, height) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setInSelected(selected: Boolean) {
        this.selected = selected
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }
}
