/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.d.e.c_2;

/** GifDrawable under its real name; every GIF this loader shows is one of these. */
public class GifDrawable extends c_2 {
    public GifDrawable(byte[] data, Bitmap firstFrame) {
        super(data, firstFrame);
    }
}
