/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: filter.Filter, a rule that can refuse items. a(Context, Item) = filter (null accepts),
 * b(Context, Item) = needFiltering (whether the item's type is one this filter checks). */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause a(Context context, Item item);

    protected boolean b(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            // Compares mime type names only; the library's needFiltering checks each type against
            // the item's content uri.
            if (type.getMimeTypeName().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
