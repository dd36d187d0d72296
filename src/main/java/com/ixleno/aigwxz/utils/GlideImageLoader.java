/*
 * Implements UnicornImageLoader; the constructor takes a Context and keeps nothing from it.
 */
package com.ixleno.aigwxz.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * The image loader handed to the customer-service SDK at start-up.
 */
public class GlideImageLoader implements UnicornImageLoader {

    public GlideImageLoader(Context context) {
    }
}
