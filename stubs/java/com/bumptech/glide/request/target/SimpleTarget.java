/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * SimpleTarget: a target of a fixed size that only receives the resource; the other callbacks do
 * nothing unless overridden.
 */
public abstract class SimpleTarget<Z> implements Target<Z> {
    private final int width;
    private final int height;

    public SimpleTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int[] getTargetSize() {
        // Returned unchecked; Glide's SimpleTarget throws IllegalArgumentException if a side is
        // neither positive nor SIZE_ORIGINAL.
        return new int[] {width, height};
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onStop() {
    }
}
