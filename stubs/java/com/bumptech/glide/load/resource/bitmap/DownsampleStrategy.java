/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.d.a.n_2;

/** DownsampleStrategy under its real name. */
public abstract class DownsampleStrategy extends n_2 {
    /** Keeps both sides at least as large as requested (the default). */
    public static final DownsampleStrategy AT_LEAST = new DownsampleStrategy() {
        @Override
        public float a(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
            // Any fraction here; Glide's AT_LEAST only shrinks by a power of two, keeping both
            // sides at least as requested.
            return Math.min(1f, Math.max((float) reqWidth / srcWidth, (float) reqHeight / srcHeight));
        }
    };
    /** Makes the image fit inside the requested size. */
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy() {
        @Override
        public float a(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
            return Math.min(1f, Math.min((float) reqWidth / srcWidth, (float) reqHeight / srcHeight));
        }
    };
    /** Decodes at full size. */
    public static final DownsampleStrategy NONE = new DownsampleStrategy() {
        @Override
        public float a(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
            return 1f;
        }
    };
}
