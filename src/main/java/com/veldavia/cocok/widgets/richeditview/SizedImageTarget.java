/*
 * Sizes a RichTextView image item once its Bitmap arrives. It is used when the image URL's width
 * and height parameters are unreadable or not positive. It shows the bitmap and sets the view
 * height from the bitmap's ratio. Failures are printed, and the item keeps its existing layout.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.bumptech.glide.f.a.o_2;
import com.bumptech.glide.f.b.f_2;
import com.veldavia.cocok.widgets.ProgressImageView;

class SizedImageTarget extends o_2<Bitmap> {
    final RichTextView richTextView;
    final ProgressImageView view;

    /**
     * Both size arguments go unchanged to the base constructor; RichTextView passes
     * Integer.MIN_VALUE for each.
     */
    SizedImageTarget(RichTextView richTextView,int sizeX, int sizeY, ProgressImageView view) {
        super(sizeX, sizeY);
        this.richTextView = richTextView;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        try {
            // The bitmap is shown before resizing, so a layout failure still leaves the image
            // visible.
            view.setImageBitmap(resource);
            int width = resource.getWidth();
            int height = resource.getHeight();
            // Before layout the view has no width yet, so the width it will take is used.
            int viewWidth = view.getWidth() > 0 ? view.getWidth() : richTextView.imageWidth;//控件宽度
            // A 1080px view and a 640x480 bitmap give 108 / 64 x 480 = 810.
            int newHeight = (int) ((float) (viewWidth * 0.1) / (float) (width * 0.1) * height);//按长宽比例生成图片的新高度
            try {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();//控件布局属性
                layoutParams.height = newHeight;//按比例设置高度
                view.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
