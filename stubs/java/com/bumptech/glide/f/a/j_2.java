/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.f.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * ImageViewTarget (renamed j_2): shows placeholders in the ImageView e and hands the resource to
 * a(resource). An animated resource is started when shown and stopped with the request manager.
 * The size wanted is the view's measured size, else its layout size, else the image's own size.
 */
public abstract class j_2<Z> implements Target<Z> {
    protected final ImageView e;
    private Animatable animatable;

    public j_2(ImageView view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        this.e = view;
    }

    /** Shows the resource in the view. */
    protected abstract void a(Z resource);

    public ImageView getView() {
        return e;
    }

    @Override
    public int[] getTargetSize() {
        return new int[] {side(e.getWidth(), e.getLayoutParams() == null ? 0 : e.getLayoutParams().width,
                e.getPaddingLeft() + e.getPaddingRight()),
                side(e.getHeight(), e.getLayoutParams() == null ? 0 : e.getLayoutParams().height,
                        e.getPaddingTop() + e.getPaddingBottom())};
    }

    private static int side(int measured, int layout, int padding) {
        if (measured - padding > 0) {
            return measured - padding;
        }
        if (layout - padding > 0) {
            return layout - padding;
        }
        // Where Glide's ViewTarget would wait for layout, as for an unmeasured view whose layout
        // size is MATCH_PARENT, this stub asks for the image's own size at once.
        return SIZE_ORIGINAL;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        stopAnimation();
        e.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        stopAnimation();
        e.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        stopAnimation();
        e.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        stopAnimation();
        // The transition is ignored here, while Glide's ImageViewTarget lets a non-null transition
        // show the resource.
        a(resource);
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        stopAnimation();
    }

    private void stopAnimation() {
        if (animatable != null) {
            animatable.stop();
            animatable = null;
        }
    }
}
