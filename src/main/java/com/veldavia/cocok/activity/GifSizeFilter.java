/*
 * Matisse filter that rejects a picked item when its measured width is below minWidth, its height
 * is below minHeight, or item.f exceeds maxSize, by returning an IncapableCause with a formatted
 * error string. constraintTypes returns a GifMimeTypeSet, and a null result means no cause is
 * reported.
 */
package com.veldavia.cocok.activity;

import android.content.Context;
import android.graphics.Point;

import com.veldavia.cocok.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

class GifSizeFilter extends Filter {
    private int minWidth;
    private int minHeight;
    private int maxSize;

    GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new GifMimeTypeSet(this);
    }

    @Override
    public IncapableCause a(Context context, Item item) {
        // When b returns false, null comes back at once and no measuring is done.
        if (!b(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.a(context.getContentResolver(), item.a());
        if (size.x < minWidth || size.y < minHeight || item.f > maxSize) {
            // The message is filled with minWidth and with maxSize converted to megabytes as text.
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth,
                    String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
