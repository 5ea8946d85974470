/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.d.a.z;

/** RoundedCorners under its real name; the radius is in pixels. */
public final class RoundedCorners extends z {
    public RoundedCorners(int roundingRadius) {
        super(roundingRadius);
    }
}
