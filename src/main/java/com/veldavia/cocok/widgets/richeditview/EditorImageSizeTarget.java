/*
 * Displays a decoded Bitmap in the given ProgressImageView and stores its width and height on the
 * view. It then sets the layout height to match the bitmap's aspect ratio at the view's present
 * width.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.bumptech.glide.f.a.o_2;
import com.bumptech.glide.f.b.f_2;
import com.veldavia.cocok.widgets.ProgressImageView;

class EditorImageSizeTarget extends o_2<Bitmap> {
    final RichTextEditor editor;
    final ProgressImageView view;

    EditorImageSizeTarget(RichTextEditor editor, ProgressImageView view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        view.setMyHeight(height);
        view.setMyWidth(width);
        // The height depends on getWidth() at callback time; a view with width 0 gets a height of
        // 0.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) ((float) (view.getWidth() * 0.1) / (float) (width * 0.1) * height);
        view.setLayoutParams(layoutParams);
    }
}
