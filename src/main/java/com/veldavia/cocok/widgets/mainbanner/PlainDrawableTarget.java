/*
 * Glide target that TransformView.loadImage picks when its drawableCache field is null. On arrival
 * it shows the drawable in the given ImageView and puts it in the owner's cache under the URL, the
 * same steps CachingDrawableTarget takes.
 */
package com.veldavia.cocok.widgets.mainbanner;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veldavia.cocok.application.GlideHelper;

class PlainDrawableTarget extends SimpleTarget<Drawable> {

    final TransformView owner;
    final ImageView imageView;
    final String url;

    /**
     * The view and URL are fixed per target, so each load request gets its own instance.
     */
    PlainDrawableTarget(TransformView owner, ImageView imageView, String url) {
        this.owner = owner;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        GlideHelper.getRequestManager(owner.context)
                .a(resource)
                .a(imageView);
        owner.drawableCache.put(url, resource);
    }
}
