/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.f;

import com.bumptech.glide.request.target.Target;

/**
 * RequestListener (renamed f_2): told when a load ends, on the main thread. Returning true means
 * the listener dealt with the outcome and the target is not told.
 */
public interface f_2<R> {
    /**
     * Unlike Glide's, neither callback gets the first-resource flag, and onResourceReady gets no
     * data source.
     */
    boolean onLoadFailed(Exception e, Object model, Target<R> target);

    boolean onResourceReady(R resource, Object model, Target<R> target);
}
