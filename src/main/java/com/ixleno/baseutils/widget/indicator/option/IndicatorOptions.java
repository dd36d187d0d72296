/*
 * Holds the style as a private int read through style(). This class never sets it, so it stays 0.
 */
package com.ixleno.baseutils.widget.indicator.option;

/**
 * How an indicator is drawn; the drawers are chosen by its style.
 */
public class IndicatorOptions {
    private int style;

    public int style() {
        return style;
    }
}
