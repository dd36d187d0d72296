/*
 * Builder for one Glide load. Each with call makes a new ImageLoader; the option methods collect
 * placeholder and error resources in a RequestOptions and bitmap transformations in a list. into
 * applies them all to a Glide request for the stored model. Transformations run in the order they
 * were added, so centerCrop before transform crops before the corners are rounded. Reusing an
 * instance carries its options and transformations into the next load.
 */
package com.ixleno.baseutils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an image into an ImageView through Glide. with(context) starts a request; the options
 * chosen next (placeholder, error image, centre crop, rounded corners in dp) apply to the
 * load(...).into(view) that ends it. config(), request(), defaultRequest(), newRequest() and
 * builder() start a plain request.
 */
public final class ImageLoader {
    private final Context context;
    /**
     * Reassigned on each option call, taking whatever the Glide call returns.
     */
    private RequestOptions options = new RequestOptions();
    private final List<Transformation<android.graphics.Bitmap>> transforms = new ArrayList<>();
    /**
     * When true, into asks Glide for a Bitmap instead of its default type.
     */
    private boolean bitmap;
    private Object model;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader config() {
        return this;
    }

    public ImageLoader request() {
        return this;
    }

    public ImageLoader defaultRequest() {
        return this;
    }

    public ImageLoader newRequest() {
        return this;
    }

    public ImageLoader builder() {
        return this;
    }

    public ImageLoader asBitmap() {
        bitmap = true;
        return this;
    }

    public ImageLoader centerCrop() {
        transforms.add(new CenterCrop());
        return this;
    }

    public ImageLoader placeholder(int placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }

    /** Placeholder and error image; shape "round" with no radius is left square. */
    public ImageLoader options(int placeholder, int error, String shape) {
        return transform(placeholder, error, shape, 0);
    }

    /** Placeholder and error image; shape "round" rounds the corners by radius dp. */
    public ImageLoader transform(int placeholder, int error, String shape, int radius) {
        options = options.placeholder(placeholder).error(error);
        if ("round".equals(shape) && radius > 0) {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts the radius from dp to pixels and keeps it at least 1: radius 4 at density
            // 2.75 gives 11 px.
            transforms.add(new RoundedCorners(Math.max(1, Math.round(radius * density))));
        }
        return this;
    }

    /** As transform, with one more bitmap transformation applied before the corners. */
    public ImageLoader loadOptions(int placeholder, int error, String shape, int radius, BitmapTransformation extra) {
        if (extra != null) {
            // Added before transform adds the corners, so this transformation works on the image
            // first.
            transforms.add(extra);
        }
        return transform(placeholder, error, shape, radius);
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public ImageLoader load(int resId) {
        // Stored as an Integer, which Glide loads as a resource id.
        this.model = resId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        RequestOptions applied = options;
        if (!transforms.isEmpty()) {
            // Several transformations are applied together in list order. With none, the options
            // go in as they are.
            applied = applied.transform(transforms.toArray(new Transformation[0]));
        }
        RequestBuilder<?> request = bitmap
                ? Glide.with(context).asBitmap().load(model)
                : Glide.with(context).load(model);
        request.apply(applied).into(view);
    }
}
