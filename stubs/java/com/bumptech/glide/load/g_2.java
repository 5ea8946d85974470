/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load;

/**
 * Key (renamed g_2): a signature that tells two loads of the same model apart. Its equals(),
 * hashCode() and toString() enter the memory cache key.
 */
public interface g_2 {
}
