/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

/** Settings for {@link Glide#init(android.content.Context, GlideBuilder)}; defaults only. */
public final class GlideBuilder {
    /** Memory cache size in bytes; 0 means an eighth of the heap. */
    long memoryCacheBytes;
    /** Number of background loading threads. */
    int threads = 4;

    public GlideBuilder() {
    }
}
