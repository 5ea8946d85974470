/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.d.a;

/**
 * DownsampleStrategy (renamed n_2): how far a large image may be scaled down while decoding.
 * a() gives the scale factor (at most 1) for a source of srcWidth x srcHeight and a requested
 * size of reqWidth x reqHeight.
 */
public abstract class n_2 {
    public abstract float a(int srcWidth, int srcHeight, int reqWidth, int reqHeight);
}
