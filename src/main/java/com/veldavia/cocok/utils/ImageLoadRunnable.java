/*
 * Decodes a local image file, sized from BitmapLoader.access$5600 and access$6100 for the
 * ImageView, and shows it. After showing it, it notifies BitmapLoader's loadListener. A null
 * decode leaves the view unchanged and skips the listener.
 */
package com.veldavia.cocok.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

class ImageLoadRunnable implements Runnable {
    final BitmapLoader outer;
    final ImageView imageView;
    final String path;

    ImageLoadRunnable(BitmapLoader bitmapLoader, ImageView imageView, String path) {
        this.outer = bitmapLoader;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        int desireWidth = BitmapLoader.access$5600(outer, imageView);
        int desireHeight = BitmapLoader.access$6100(outer, imageView);
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(new File(path), desireWidth, desireHeight);
        if (bitmap != null) {
            // Setting the bitmap touches the view, so this runnable must run on the UI thread.
            imageView.setImageBitmap(bitmap);
            if (outer.loadListener != null) {
                outer.loadListener.onLoaded();
            }
        }
    }
}
