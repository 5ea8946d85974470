/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.Transformation;

/**
 * RequestOptions under its real name. It is a {@link g_2}; the app's GlideRequestOptions extends
 * it, and GlideRequest's renamed calls give d(Drawable) the error drawable, b() disallowing
 * hardware bitmaps and k() center-inside, so this class gives those names that meaning.
 */
public class RequestOptions extends g_2 {
    public RequestOptions() {
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return (RequestOptions) new RequestOptions().b(transformation);
    }

    public RequestOptions placeholder(int resourceId) {
        return (RequestOptions) c(resourceId);
    }

    public RequestOptions error(int resourceId) {
        return (RequestOptions) h(resourceId);
    }

    /** error(Drawable). */
    @Override
    public g_2 d(Drawable drawable) {
        return errorOf(drawable, 0);
    }

    /** disallowHardwareConfig. */
    @Override
    public g_2 b() {
        return noHardwareConfig();
    }

    /** centerInside. */
    @Override
    public g_2 k() {
        return centerInsideOnly();
    }

    @Override
    public RequestOptions a(Transformation<Bitmap>... transformations) {
        return (RequestOptions) super.a(transformations);
    }

    @Override
    public RequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (RequestOptions) super.transforms(transformations);
    }
}
