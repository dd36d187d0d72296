/*
 * Holds a popup builder whose constructor sets its content to the popup_movie_area layout id from
 * the app's R.
 */
package com.ixleno.ui.popup;

import android.content.Context;

import com.ixleno.aigwxz.R;

public final class MovieAreaPopups {

    public static final class MovieAreaPopup extends BasePopup.Builder<MovieAreaPopup> {

        public MovieAreaPopup(Context context) {
            super(context);
            setContentView(R.layout.popup_movie_area);
        }

    }
}
