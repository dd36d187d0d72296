/*
 * Holds a popup builder that keeps BasePopupBuilder's behavior and sets its content to the
 * popup_movie_area layout when constructed.
 */
package com.ixleno.aigwxz.xzui.popup;

import android.content.Context;

import com.ixleno.aigwxz.R;

/**
 * 电影区域选择弹窗
 */
public final class MovieAreaPopups {

    public static final class MovieAreaPopup extends BasePopups.BasePopupBuilder<MovieAreaPopup> {

        public MovieAreaPopup(Context context) {
            super(context);
            setContentLayout(R.layout.popup_movie_area);
        }
    }
}
