/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.d.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.n_2;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** RoundedCorners (renamed z): rounds the corners with a radius in pixels. */
public class z implements n_2<Bitmap> {
    private final int roundingRadius;

    public z(int roundingRadius) {
        if (roundingRadius <= 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.roundingRadius = roundingRadius;
    }

    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(resource, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof z && ((z) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        // The hash is the fixed base 1003 plus the radius, whereas Glide combines a hash of its id
        // string with the radius.
        return 1003 * 31 + roundingRadius;
    }

    @Override
    public String toString() {
        return "RoundedCorners(" + roundingRadius + ")";
    }
}
