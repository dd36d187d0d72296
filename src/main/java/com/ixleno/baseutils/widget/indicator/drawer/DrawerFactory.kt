/*
 * Picks the IDrawer implementation from the style value in the options and passes those same
 * options to the new drawer's constructor.
 */
package com.ixleno.baseutils.widget.indicator.drawer

import com.ixleno.baseutils.widget.indicator.option.IndicatorOptions

internal object DrawerFactory {
    fun createDrawer(indicatorOptions: IndicatorOptions): IDrawer {
        // 2: 短横线样式，4: 圆角矩形样式，其余: 圆点样式
        return when (indicatorOptions.style()) {
            2 -> DashDrawer(indicatorOptions)
            4 -> RoundRectDrawer(indicatorOptions)
            else -> CircleDrawer(indicatorOptions)
        }
    }
}
