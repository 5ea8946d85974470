/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load;

/** DecodeFormat (renamed b_2): the pixel format decoded bitmaps prefer. */
public enum b_2 {
    /**
     * Glide also has a DEFAULT field, absent here.
     */
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
