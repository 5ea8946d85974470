/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Where a load ends up. All calls come on the main thread: onLoadStarted with the placeholder,
 * then onResourceReady or onLoadFailed with the error drawable; onLoadCleared when the load is
 * cleared; onStop when its request manager stops.
 */
public interface Target<R> {
    /** Size meaning "the image's own size". */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    /** The size wanted, as {width, height}; SIZE_ORIGINAL for either side keeps that side. */
    int[] getTargetSize();

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    void onStop();
}
