/*
 * Glide target that sizes an ImageView from the loaded bitmap and then displays the image. Each
 * view dimension is one third of the bitmap's, read as dp, before ImageLoadUtils.load is asked for
 * the same URL.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.f.a.o_2;
import com.bumptech.glide.f.b.f_2;

final class ImageViewSizeTarget extends o_2<Bitmap> {

    final ImageView imageView;
    final Context context;
    final String url;

    ImageViewSizeTarget(ImageView imageView, Context context, String url) {
        this.imageView = imageView;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onResourceReady(Bitmap resource, f_2<? super Bitmap> transition) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Example: a 300×150 bitmap gives 100×50 dp before conversion by dpToPx; integer division
        // means 301 also gives 100. The view must already have layout params, or params is null.
        params.width = ScreenUtils2.dpToPx(context,resource.getWidth() / 3);
        params.height = ScreenUtils2.dpToPx(context, resource.getHeight() / 3);
        imageView.setLayoutParams(params);
        ImageLoadUtils.load(context, url, imageView);
    }

}
