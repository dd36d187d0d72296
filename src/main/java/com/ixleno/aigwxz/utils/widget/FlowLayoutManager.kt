/*
 * Lays out every adapter item left to right in rows inside a RecyclerView, and starts a new row
 * when an item's width plus its margins would pass the parent's width. Each layout pass scraps the
 * attached views and adds all items again from position 0, so nothing is recycled off screen and
 * nothing scrolls.
 */
package com.ixleno.aigwxz.utils.widget

import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /* 按行依次排布子 View，超出可用宽度时换到下一行 */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        detachAndScrapAttachedViews(recycler)
        var offsetX = 0
        var offsetY = 0
        var lineMaxHeight = 0
        val itemCount = itemCount
        for (i in 0 until itemCount) {
            val itemView = recycler.getViewForPosition(i)
            val itemViewLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            addView(itemView)
            measureChildWithMargins(itemView, 0, 0)
            val width = getDecoratedMeasuredWidth(itemView) + itemViewLayoutParams.leftMargin + itemViewLayoutParams.rightMargin
            val height = getDecoratedMeasuredHeight(itemView) + itemViewLayoutParams.topMargin + itemViewLayoutParams.bottomMargin
            // offsetX now holds this item's right edge if it stays on the current row. For
            // example, with a width of 300 and items 120 wide, the third item gives 360, so it
            // wraps and offsetX restarts at 120.
            offsetX += width
            if (offsetX <= getWidth()) {
                layoutDecorated(itemView,
                    offsetX - width + itemViewLayoutParams.leftMargin,
                    offsetY + itemViewLayoutParams.topMargin,
                    offsetX - itemViewLayoutParams.rightMargin,
                    offsetY + height - itemViewLayoutParams.bottomMargin
                )
                lineMaxHeight = Math.max(lineMaxHeight, height)
            } else {
                // The new row starts below the tallest item of the previous row, and this item's
                // height becomes the new row's first height.
                offsetY += if (lineMaxHeight == 0) height else lineMaxHeight
                layoutDecorated(itemView,
                    itemViewLayoutParams.leftMargin,
                    offsetY + itemViewLayoutParams.topMargin,
                    width - itemViewLayoutParams.rightMargin,
                    offsetY + height - itemViewLayoutParams.bottomMargin
                )
                offsetX = width
                lineMaxHeight = height
            }
        }
    }

    /**
     * Lets RecyclerView run this layout to measure itself when its own size is wrap_content.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
