/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.n_2;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** CircleCrop (renamed l_2): a round crop of the middle, as wide as the smaller side asked for. */
public class l_2 implements n_2<Bitmap> {
    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(resource, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l_2;
    }

    @Override
    public int hashCode() {
        // The hash is a fixed 1002, whereas Glide hashes its class id string.
        return 1002;
    }

    @Override
    public String toString() {
        return "CircleCrop";
    }
}
