/*
 * Adds nothing to AppCompatImageView and offers only the constructor that layout inflation calls.
 */
package com.ixleno.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The logo image of the splash and login screens.
 */
public class MultiImageView extends AppCompatImageView {

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
