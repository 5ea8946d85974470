/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.f.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * SimpleTarget (renamed o_2): a target of a fixed size; subclasses receive the resource in
 * onResourceReady(resource, f_2) and may override onLoadFailed.
 */
public abstract class o_2<Z> extends com.bumptech.glide.request.target.SimpleTarget<Z> {

    public o_2() {
        super();
    }

    public o_2(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Z resource, com.bumptech.glide.f.b.f_2<? super Z> transition);

    /** Hands the resource on under the renamed transition type. */
    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        // Subclasses get null where Glide would hand them the transition.
        onResourceReady(resource, (com.bumptech.glide.f.b.f_2<? super Z>) null);
    }
}
