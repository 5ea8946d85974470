/*
 * Set holding only MimeType.GIF, returned by GifSizeFilter.constraintTypes as the types that
 * filter declares.
 */
package com.veldavia.cocok.activity;

import com.zhihu.matisse.MimeType;

import java.util.HashSet;

class GifMimeTypeSet extends HashSet<MimeType> {
    final GifSizeFilter filter;

    GifMimeTypeSet(GifSizeFilter filter){
        super();
        this.filter = filter;
        add(MimeType.GIF);
    }
}
