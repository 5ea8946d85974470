/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load;

import android.content.Context;

/**
 * Transformation: changes a decoded resource to fit a requested size. outWidth and outHeight are
 * the target size in pixels (already resolved when the target asked for the original size).
 * Implementations give a toString() that tells instances with different effects apart, because
 * the memory cache key is built from it.
 */
public interface Transformation<T> {
    /**
     * Takes and returns bare resources, not Glide's Resource wrappers.
     */
    T transform(Context context, T resource, int outWidth, int outHeight);
}
