/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.n_2;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** CenterCrop (renamed j_2): fills the requested size and crops what lies outside. */
public class j_2 implements n_2<Bitmap> {
    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(resource, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2;
    }

    @Override
    public int hashCode() {
        // The hash is a fixed 1001, whereas Glide hashes its class id string.
        return 1001;
    }

    @Override
    public String toString() {
        return "CenterCrop";
    }
}
