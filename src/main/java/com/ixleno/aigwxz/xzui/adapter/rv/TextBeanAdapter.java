/*
 * WritingAdapter built with a second argument of 0 and nothing added, so its tiles and item
 * handling are all WritingAdapter's.
 */
package com.ixleno.aigwxz.xzui.adapter.rv;

import android.content.Context;

import com.ixleno.aigwxz.ui.adapter.rv.WritingAdapter;

/**
 * A grid of TextBeans, each its title over its image: the writing tiles of WritingAdapter.
 */
public class TextBeanAdapter extends WritingAdapter {

    public TextBeanAdapter(Context context) {
        super(context, 0);
    }
}
