/*
 * Fills a RichTextView image item with a loaded Bitmap and sets its height to keep the bitmap's
 * aspect ratio. RichTextView uses it for image URLs that lack a query carrying width and height.
 * Errors are caught and printed so one bad image does not escape the callback.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.bumptech.glide.f.a.o_2;
import com.bumptech.glide.f.b.f_2;
import com.veldavia.cocok.widgets.ProgressImageView;

class ImageViewTarget extends o_2<Bitmap> {
    final RichTextView richTextView;
    final ProgressImageView view;

    /**
     * sizeX and sizeY go unchanged to the base constructor; RichTextView passes Integer.MIN_VALUE
     * for both.
     */
    ImageViewTarget(RichTextView richTextView,int sizeX, int sizeY, ProgressImageView view) {
        super(sizeX, sizeY);
        this.richTextView = richTextView;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        try {
            view.setImageBitmap(resource);
            int width = resource.getWidth();
            int height = resource.getHeight();
            // Before layout the view has no width yet, so the width it will take is used.
            int viewWidth = view.getWidth() > 0 ? view.getWidth() : richTextView.imageWidth;
            // For example, an unlaid view with imageWidth 1036 and a 518x300 bitmap gives 103.6 /
            // 51.8 × 300 = 600.
            int newHeight = (int) ((float) (viewWidth * 0.1) / (float) (width * 0.1) * height);
            try {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = newHeight;
                view.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
