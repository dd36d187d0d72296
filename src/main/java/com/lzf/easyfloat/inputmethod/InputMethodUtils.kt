/*
 * Switches a floating window between focusable and non-focusable so its EditText can take the soft
 * keyboard. Both openInputMethod and closedInputMethod look up the window by tag through ILiL_2
 * and do nothing to it when the lookup yields null. openInputMethod replaces the window flags with
 * FLAG_NOT_TOUCH_MODAL alone and reapplies the layout. Then, 100 ms later, it shows the keyboard
 * even if no window was found. closedInputMethod adds FLAG_NOT_FOCUSABLE back. initInputMethod
 * ties ACTION_DOWN on the EditText to openInputMethod.
 */
package com.lzf.easyfloat.inputmethod

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lzf.easyfloat.Llu4e28iiL.ILiL_2

object InputMethodUtils {

    /**
     * 打开输入法
     *
     * @param tag   悬浮窗标识
     */
    @JvmStatic
    @JvmOverloads
    fun openInputMethod(editText: EditText, tag: String? = null) {
        ILiL_2.Ll丨iiL(tag)?.apply {
            i丨().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            l1iL().updateViewLayout(il(), i丨())
        }
        // Posted on the main looper after the flag update has been submitted to the window
        // manager.
        Handler(Looper.getMainLooper()).postDelayed({ showSoftInput(editText) }, 100)
    }

    /**
     * 关闭输入法
     *
     * @param tag   悬浮窗标识
     */
    @JvmStatic
    @JvmOverloads
    fun closedInputMethod(tag: String? = null) = ILiL_2.Ll丨iiL(tag)?.run {
        // Plain assignment, so any other flags set earlier are cleared.
        i丨().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        l1iL().updateViewLayout(il(), i丨())
    }

    /**
     * 初始化输入法
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun initInputMethod(editText: EditText, tag: String? = null) {
        editText.setOnTouchListener { _, event -> handleTouch(editText, tag, event) }
    }

    /**
     * 处理初始化触摸事件
     */
    private fun handleTouch(editText: EditText, tag: String?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            openInputMethod(editText, tag)
        }
        // Returns false so the EditText still receives the touch for focus and cursor placement.
        return false
    }

    /**
     * 使用 InputMethodManager 弹出软键盘
     */
    private fun showSoftInput(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, 0)
    }

}
