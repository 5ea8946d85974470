/*
 * LRU bitmap cache measured in kilobytes, so maxSize must be given in KB.
 */
package com.veldavia.cocok.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String,Bitmap> {
    final BitmapLoader outer;

    BitmapLruCache(BitmapLoader outer, int maxSize) {
        super(maxSize);
        this.outer = outer;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Example: a 100×100 ARGB_8888 bitmap has 400 row bytes, 400 × 100 = 40000, and 40000 /
        // 1024 gives 39 after integer division.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}
