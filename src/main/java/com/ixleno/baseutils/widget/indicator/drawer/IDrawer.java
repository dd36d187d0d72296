package com.ixleno.baseutils.widget.indicator.drawer;

/**
 * A way of drawing an indicator.
 */
public interface IDrawer {
}
