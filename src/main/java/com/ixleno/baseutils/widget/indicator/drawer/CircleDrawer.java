/*
 * Implements IDrawer with no state; its constructor accepts the options and does not keep them.
 */
package com.ixleno.baseutils.widget.indicator.drawer;

import com.ixleno.baseutils.widget.indicator.option.IndicatorOptions;

/**
 * Draws each indicator as a dot.
 */
public class CircleDrawer implements IDrawer {

    public CircleDrawer(IndicatorOptions indicatorOptions) {
    }
}
