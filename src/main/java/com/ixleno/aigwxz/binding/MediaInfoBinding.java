/*
 * Binds the media_info layout into a parent supplied by the caller, exposing an avatar image, a
 * change-audio text, an inner RelativeLayout, and title, artist and duration texts. Unlike the
 * other bindings here, its only inflate attaches the layout straight into parent and then runs
 * bind on parent itself, so the binding's root is that parent rather than a newly created view.
 * bind checks six ids in order and throws for the first one that is missing.
 */
package com.ixleno.aigwxz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixleno.aigwxz.R;
import com.ixleno.baseutils.widget.CircleImageView;

import java.util.Objects;

public final class MediaInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CircleImageView anchorImage;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView changeAudioText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final RelativeLayout mediaInfoLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order, so
     * changeAudioText comes before mediaInfoLayout, and artistText comes before durationText and
     * titleText.
     */
    private MediaInfoBinding(@NonNull View rootView, @NonNull CircleImageView anchorImage,
            @NonNull TextView changeAudioText, @NonNull RelativeLayout mediaInfoLayout,
            @NonNull TextView artistText, @NonNull TextView durationText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.anchorImage = anchorImage;
        this.changeAudioText = changeAudioText;
        this.mediaInfoLayout = mediaInfoLayout;
        this.artistText = artistText;
        this.durationText = durationText;
        this.titleText = titleText;
    }

    @NonNull
    public static MediaInfoBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up. If anchor_img, change_audio and media_info
        // resolve but tv_artist does not, id holds tv_artist when the exception is built.
        int id = R.id.anchor_img;
        CircleImageView circleImageView = rootView.findViewById(R.id.anchor_img);
        if (circleImageView != null) {
            id = R.id.change_audio;
            TextView textView = rootView.findViewById(R.id.change_audio);
            if (textView != null) {
                id = R.id.media_info;
                RelativeLayout relativeLayout = rootView.findViewById(R.id.media_info);
                if (relativeLayout != null) {
                    id = R.id.tv_artist;
                    TextView textView1 = rootView.findViewById(R.id.tv_artist);
                    if (textView1 != null) {
                        id = R.id.tv_duration;
                        TextView textView2 = rootView.findViewById(R.id.tv_duration);
                        if (textView2 != null) {
                            id = R.id.tv_title;
                            TextView textView3 = rootView.findViewById(R.id.tv_title);
                            if (textView3 != null) {
                                return new MediaInfoBinding(rootView, circleImageView, textView, relativeLayout, textView1,
                                        textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MediaInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with message "parent" before inflating, because the layout must go into a real
        // parent that bind then searches.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the result to parent, so calling this twice on one
        // parent adds the views twice. bind then searches all of parent, where a view with a
        // matching id elsewhere could be found.
        inflater.inflate(R.layout.media_info, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
