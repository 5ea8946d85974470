/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.b;

/**
 * DiskCacheStrategy (renamed q). The constants keep the order of the real class: a ALL, b NONE,
 * c DATA, d RESOURCE, e AUTOMATIC. This loader keeps no disk cache, so the strategy is recorded
 * with the request and has no further effect.
 */
public class q {
    public static final q a = new q(0, "ALL");
    public static final q b = new q(1, "NONE");
    public static final q c = new q(2, "DATA");
    public static final q d = new q(3, "RESOURCE");
    public static final q e = new q(4, "AUTOMATIC");

    private final int mode;
    private final String name;

    protected q(int mode, String name) {
        this.mode = mode;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by mode here, so DiskCacheStrategy.ALL equals q.a; Glide's constants have
        // only identity equality.
        return o instanceof q && ((q) o).mode == mode;
    }

    @Override
    public int hashCode() {
        return mode;
    }

    @Override
    public String toString() {
        return name;
    }
}
