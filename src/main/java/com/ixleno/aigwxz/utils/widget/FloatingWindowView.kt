/*
 * A draggable floating widget that holds two inflated children, a small button layout and a
 * content panel, and shows only one of them at a time. Tapping the button layout's show-list
 * button or the panel's close button calls toggleFloatingView, which swaps their visibility and
 * flips isFloatingButtonVisible. Dragging the button layout moves this whole view by rewriting its
 * own left and top margins. On release, snapToEdge pulls the view flush to the left or right
 * screen edge. The touch code casts this view's layout params to RelativeLayout.LayoutParams.
 */
package com.ixleno.aigwxz.utils.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixleno.aigwxz.R

class FloatingWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    // 定义变量
    private var isFloatingButtonVisible = true
    /**
     * Assigned in initViews, which init runs before setTouchListener, so the listener can attach
     * to buttonLayout.
     */
    private lateinit var buttonLayout: LinearLayout
    private lateinit var floatingContent: View
    private lateinit var closeButton: ImageView
    /**
     * Raw touch point and margins saved at ACTION_DOWN; each ACTION_MOVE offsets from these rather
     * than from the previous move.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var startMarginX = 0f
    private var startMarginY = 0f
    /**
     * Read once at construction. edgeMargin is raw pixels, not passed through dpToPx.
     */
    private val screenWidth: Int
    private val screenHeight: Int
    private val edgeMargin: Int

    init {
        initViews()
        setTouchListener()
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        edgeMargin = 50
    }

    // 转换像素单位
    private fun dpToPx(dp: Int): Int {
        // Truncates, e.g. 50 dp at density 2.75 gives 137.5, stored as 137 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    // 初始化视图
    private fun initViews() {
        // 初始化按钮
        buttonLayout = LayoutInflater.from(context)
            .inflate(R.layout.custom_floating_button_layout, this, false) as LinearLayout
        // Shows the panel and hides the button.
        buttonLayout.findViewById<View>(R.id.show_list_button).setOnClickListener {
            toggleFloatingView()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        // 初始化内容视图
        floatingContent = LayoutInflater.from(context)
            .inflate(R.layout.custom_floating_window_layout, this, false)
        closeButton = floatingContent.findViewById<View>(R.id.close_button) as ImageView
        closeButton.setOnClickListener {
            toggleFloatingView()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        // The panel is added after the button, so it draws above it. It starts GONE to match
        // isFloatingButtonVisible = true.
        addView(buttonLayout)
        addView(floatingContent)
        floatingContent.visibility = View.GONE
    }

    // 设置默认位置
    private fun setDefaultPosition() {
        // Anchors the view bottom-end with 50 dp below and 10 dp to the right.
        val layoutParams = layoutParams as LayoutParams
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.bottomMargin = dpToPx(50) // 可根据需要调整此值
        layoutParams.rightMargin = dpToPx(10)
        setLayoutParams(layoutParams)
    }

    // 设置触摸事件监听器
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener() {
        // Returns true for down, move and up so the drag consumes the gesture; any other action
        // returns false.
        buttonLayout.setOnTouchListener { _, event ->
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = event.rawX
                    initialY = event.rawY
                    startMarginX = layoutParams.leftMargin.toFloat()
                    startMarginY = layoutParams.topMargin.toFloat()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Raw screen coordinates stay stable while the view moves under the finger.
                    // E.g. press at rawX 300 with leftMargin 100, then move to rawX 360, gives
                    // leftMargin 160.
                    val deltaX = event.rawX - initialX
                    val deltaY = event.rawY - initialY
                    layoutParams.leftMargin = (startMarginX + deltaX).toInt()
                    layoutParams.topMargin = (startMarginY + deltaY).toInt()
                    setLayoutParams(layoutParams)
                }
                MotionEvent.ACTION_UP -> snapToEdge()
                else -> return@setOnTouchListener false
            }
            true
        }
    }

    // 将按钮吸附到边缘
    private fun snapToEdge() {
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        // Only the horizontal margin snaps. E.g. screenWidth 1080, width 200: leftMargin 30
        // becomes 0, and 850 (1050 > 1030) becomes 880. Values in between stay put.
        if (layoutParams.leftMargin < edgeMargin) {
            layoutParams.leftMargin = 0
        } else if (layoutParams.leftMargin + width > screenWidth - edgeMargin) {
            layoutParams.leftMargin = screenWidth - width
        }
        setLayoutParams(layoutParams)
    }

    // 切换浮动视图的可见性
    private fun toggleFloatingView() {
        if (isFloatingButtonVisible) {
            buttonLayout.visibility = View.GONE
            floatingContent.visibility = View.VISIBLE
        } else {
            buttonLayout.visibility = View.VISIBLE
            floatingContent.visibility = View.GONE
        }
        // Flipped after the swap so the flag always names the child now showing.
        isFloatingButtonVisible = !isFloatingButtonVisible
    }

    /**
     * Exposes the inflated children so callers can reach their inner views.
     */
    fun getButtonLayout(): LinearLayout {
        return buttonLayout
    }

    fun getFloatingContent(): View {
        return floatingContent
    }
}
