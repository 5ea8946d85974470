/*
 * Completes a local image insertion in the editor. It puts the decoded Bitmap into the
 * ProgressImageView held by the ImageFileCallback, saves the bitmap's pixel size on that view, and
 * scales the view height to the bitmap's aspect ratio.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.bumptech.glide.f.a.o_2;
import com.bumptech.glide.f.b.f_2;

class EditorImageTarget extends o_2<Bitmap> {
    /**
     * Used only for its view field; the callback holds the image view that this target fills.
     */
    final ImageFileCallback callback;

    EditorImageTarget(ImageFileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        callback.view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        callback.view.setMyHeight(height);
        callback.view.setMyWidth(width);
        ViewGroup.LayoutParams layoutParams = callback.view.getLayoutParams();
        layoutParams.height = (int) ((float) (callback.view.getWidth() * 0.1) / (float) (width * 0.1) * height);
        callback.view.setLayoutParams(layoutParams);
    }
}
