/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.b.q;

/** DiskCacheStrategy under its real name; its constants equal those of {@link q}. */
public final class DiskCacheStrategy extends q {
    /**
     * These constants carry only a mode and a name, without the decision methods of Glide's
     * DiskCacheStrategy, such as isDataCacheable.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(0, "ALL");
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(1, "NONE");
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(2, "DATA");
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(3, "RESOURCE");
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(4, "AUTOMATIC");

    private DiskCacheStrategy(int mode, String name) {
        super(mode, name);
    }
}
