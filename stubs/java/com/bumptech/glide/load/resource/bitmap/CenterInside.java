/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.n_2;

/** CenterInside: like FitCenter, but never scales up. */
public class CenterInside implements n_2<Bitmap> {
    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        // Glide's CenterInside does the same only when the bitmap already fits, and otherwise
        // takes its output bitmap from a BitmapPool.
        return TransformationUtils.centerInside(resource, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterInside;
    }

    @Override
    public int hashCode() {
        // A fixed number here, unlike Glide, which hashes CenterInside's ID string.
        return 1005;
    }

    @Override
    public String toString() {
        return "CenterInside";
    }
}
