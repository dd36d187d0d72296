/*
 * A ViewPager whose pages change only after the user confirms a dialog. A GestureDetector is fed
 * every touch event from both onInterceptTouchEvent and onTouchEvent. A mostly horizontal fling
 * past the distance and speed thresholds asks for one page left or right, and confirmPageChange
 * shows the dialog. isConfirming stays true while the dialog is open, and flings in that time are
 * swallowed. It is cleared by the confirm button, the cancel button, or a cancel by back or
 * outside touch.
 */
package com.ixleno.aigwxz.utils.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

/**
* @Description:滑动ViewPager时确认是否切换页面
 */
public class ConfirmSwipeViewPager extends ViewPager {

    private GestureDetector gestureDetector;
    /**
     * Set only after the target page passes the range check; guards against a second dialog from
     * another fling.
     */
    private boolean isConfirming = false;

    public ConfirmSwipeViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ConfirmSwipeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Both thresholds are raw pixels and pixels per second, not scaled for screen density.
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (isConfirming) {
                    return true;
                }

                // Example: a fling from x 300 to x 120 with diffY 30 gives diffX -180, which is
                // horizontal and past 100; with speed above 100 it asks for the next page.
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                // 判断滑动方向，只处理水平方向的滑动
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        // 向右滑动，切换到上一页
                        confirmPageChange(getCurrentItem() - 1);
                    } else {
                        // 向左滑动，切换到下一页
                        confirmPageChange(getCurrentItem() + 1);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeding the detector here lets flings that start over a child still be seen; returning
        // false never takes the gesture from the children.
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super is never called, so the pager's own dragging never moves pages; pages change only
        // through the dialog. Returning true keeps the rest of a gesture coming to this method when
        // no child consumes it, so the detector still sees the whole fling.
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    private void confirmPageChange(int newPosition) {
        // Out-of-range targets return before the flag is set, so no dialog shows; for example, a
        // right fling on page 0 asks for -1.
        if (newPosition < 0 || newPosition >= getAdapter().getCount()) {
            return;
        }

        isConfirming = true;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定切换页面吗？")
                .setPositiveButton("确定", (dialog, which) -> onConfirmPageChange(newPosition,dialog,which))
                .setNegativeButton("取消", (dialog, which) -> onCancelPageChange(dialog,which))
                .setOnCancelListener(dialog -> isConfirming = false)
                .show();
    }

    private void onConfirmPageChange(int newPosition, DialogInterface dialog, int which) {
        // The only call that moves the page, with smooth scrolling, after the user confirms.
        setCurrentItem(newPosition, true);
        isConfirming = false;
        // The confirm and cancel buttons report the click with the dialog and button to
        // GravityEngineAutoTrackHelper; a cancel by back or outside touch does not.
        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onCancelPageChange(DialogInterface dialog, int which) {
        isConfirming = false;
        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
    }
}
